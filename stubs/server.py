#!/usr/bin/env python3
"""Stand-in for the app's backend API server (the real one can't be had here).

A small HTTP server on loopback that answers the endpoints of app/core/network/ApiService.kt
from the state it keeps, seeded from stubs/seed.json (or the file given with --seed), in the JSON
that the app's response classes read. Run: python3 stubs/server.py [--port 8089] [--seed FILE]
"""
import argparse
import json
import re
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path

ROUTES = []


def route(method, pattern):
    def register(handler):
        ROUTES.append((method, re.compile('^' + pattern + '$'), handler))
        return handler
    return register


class State:
    def __init__(self, seed):
        self.data = json.loads(Path(seed).read_text())
        self.lock = threading.Lock()


@route('GET', 'android_app_v')
def version(state, request):
    settings = state.data['settings']
    return {'status': 1, 'message': 'success',
            'result': {'version': settings['version'], 'force_update': settings['force_update']}}


class Handler(BaseHTTPRequestHandler):
    state = None

    def answer(self, method):
        path = self.path.split('?', 1)[0].strip('/')
        for route_method, pattern, handler in ROUTES:
            match = pattern.match(path)
            if route_method == method and match:
                with self.state.lock:
                    body = json.dumps(handler(self.state, self, *match.groups())).encode()
                self.send_response(200)
                self.send_header('Content-Type', 'application/json')
                self.send_header('Content-Length', str(len(body)))
                self.end_headers()
                self.wfile.write(body)
                return
        self.send_error(404)

    def do_GET(self):
        self.answer('GET')

    def do_POST(self):
        self.answer('POST')

    def log_message(self, format, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=8089)
    parser.add_argument('--seed', default=str(Path(__file__).with_name('seed.json')))
    args = parser.parse_args()
    Handler.state = State(args.seed)
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print(f'backend stand-in on http://127.0.0.1:{args.port}/', flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()

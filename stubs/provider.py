#!/usr/bin/env python3
"""Stand-in for the payment provider's servers that the checkout part talks to (they can't be had here).

One HTTP server on loopback with the paths of the provider's addresses in the part
(app/storage/EnvironmentUrls, app/checkout/Environment, CheckoutState.getLoggerUrl):
  GET  /signin/authorize      the sign-in page: signs the buyer in and redirects to redirect_uri
                              with an authorization code (logged as `signin <client_id> <code>`)
  POST /v1/oauth2/token       exchanges that code (PKCE checked) for an access and a refresh token
  GET  /checkoutnow           the checkout page: an order token that the buyer has approved
                              redirects to redirect_uri with token and PayerID; any other is unpaid
  POST /checkoutnow/approve   the buyer's approval of ?token= (only a test's own call makes it)
  POST /xoplatform/logger/api/log   takes the logger's batches (logged as `log <level> <event>`)
Run: python3 stubs/provider.py [--port 8090]
"""
import argparse
import base64
import hashlib
import json
import secrets
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit

codes = {}
approved = set()
lock = threading.Lock()


def with_query(url, params):
    return url + ('&' if '?' in url else '?') + urlencode(params)


class Handler(BaseHTTPRequestHandler):
    def params(self):
        query = parse_qs(urlsplit(self.path).query)
        if self.command == 'POST':
            query.update(parse_qs(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode()))
        return {name: values[0] for name, values in query.items()}

    def send(self, status, body=b'', content_type='application/json', location=None):
        self.send_response(status)
        if location:
            self.send_header('Location', location)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        path, query = urlsplit(self.path).path, self.params()
        if path == '/signin/authorize':
            code = secrets.token_urlsafe(16)
            with lock:
                codes[code] = query
            print(f'signin {query.get("client_id")} {code}', flush=True)
            return self.send(302, location=with_query(query['redirect_uri'], {'code': code, 'state': query.get('state', '')}))
        if path == '/checkoutnow':
            token = query.get('token')
            if token in approved:
                payer = 'PAYER' + hashlib.sha1(token.encode()).hexdigest()[:8].upper()
                return self.send(302, location=with_query(query['redirect_uri'], {'token': token, 'PayerID': payer}))
            return self.send(200, b'<p>This order has not been paid.</p>', 'text/html')
        self.send(404)

    def do_POST(self):
        path = urlsplit(self.path).path
        if path == '/xoplatform/logger/api/log':
            body = json.loads(self.rfile.read(int(self.headers.get('Content-Length', 0))) or '{}')
            for event in body.get('data', {}).get('events', []):
                print(f'log {event.get("level")} {event.get("event")}', flush=True)
            return self.send(200, b'{}')
        query = self.params()
        if path == '/checkoutnow/approve':
            approved.add(query['token'])
            return self.send(200, b'{}')
        if path == '/v1/oauth2/token':
            return self.token(query)
        self.send(404)

    def token(self, form):
        if form.get('grant_type') != 'authorization_code':
            return self.send(400, b'{"error": "unsupported_grant_type"}')
        with lock:
            issued = codes.pop(form.get('code'), None)
        verifier = form.get('code_verifier', '')
        challenge = base64.urlsafe_b64encode(hashlib.sha256(verifier.encode()).digest()).rstrip(b'=').decode()
        if issued and issued.get('code_challenge_method') == 'plain':
            challenge = verifier
        if (issued is None or issued.get('client_id') != form.get('client_id')
                or issued.get('redirect_uri') != form.get('redirect_uri')
                or issued.get('code_challenge', challenge) != challenge):
            return self.send(400, b'{"error": "invalid_grant"}')
        answer = {'access_token': secrets.token_urlsafe(24), 'token_type': 'Bearer', 'expires_in': 3600,
                  'refresh_token': secrets.token_urlsafe(24), 'scope': issued.get('scope', '')}
        self.send(200, json.dumps(answer).encode())

    def log_message(self, format, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=8090)
    args = parser.parse_args()
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print(f'provider stand-in on http://127.0.0.1:{args.port}/', flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()

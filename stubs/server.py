#!/usr/bin/env python3
"""Stand-in for the app's backend API server (the real one can't be had here).

A small HTTP server on loopback that answers the endpoints of app/core/network/ApiService.kt
from the state it keeps, seeded from stubs/seed.json (or the file given with --seed), in the JSON
that the app's response classes read. Run: python3 stubs/server.py [--port 8089] [--seed FILE]
"""
import argparse
import datetime
import email.parser
import json
import mimetypes
import os
import tempfile
import random
import re
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlsplit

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
        self.files = tempfile.mkdtemp(prefix='backend-files-')
        self.last_upload_id = 0
        for name, text in self.data.get('files', {}).items():
            (Path(self.files) / name).write_text(text)

    def save_file(self, name, content):
        # Uploaded files are kept beside the state and served back under files/.
        stored = f'{len(os.listdir(self.files)) + 1}_{Path(name or "file").name}'
        (Path(self.files) / stored).write_bytes(content)
        return stored

    def file_url(self, request, stored):
        return f'http://{request.headers["Host"]}/files/{stored}'

    def user(self, **match):
        return next((u for u in self.data['users'] if all(str(u.get(k, '')).lower() == str(v).lower()
                                                         for k, v in match.items())), None)

    def issue_otp(self, user):
        # The OTP would go out by SMS or mail; here it is logged for whoever runs the server.
        user['otp'] = f'{random.randint(0, 9999):04d}'
        print(f'otp {user["id"]} {user["otp"]}', flush=True)


def fail(message):
    return {'status': 0, 'message': message, 'result': None}


USER_FIELDS = ('id', 'name', 'email', 'phone', 'image', 'address', 'city', 'district', 'id_numbers', 'id_type',
               'device_type', 'device_token', 'role_id', 'status')


def user_record(user):
    record = {key: user.get(key, '') for key in USER_FIELDS}
    record['profile_url'] = user.get('image', '')
    return record


@route('GET', 'android_app_v')
def version(state, request):
    settings = state.data['settings']
    return {'status': 1, 'message': 'success',
            'result': {'version': settings['version'], 'force_update': settings['force_update']}}


@route('POST', 'login')
def login(state, request):
    form = request.form()
    user = state.user(email=form.get('username', '')) or state.user(name=form.get('username', ''))
    if user is None or user['password'] != form.get('password'):
        return fail('Invalid username or password')
    user['device_type'], user['device_token'] = form.get('device_type', ''), form.get('device_token', '')
    state.issue_otp(user)
    return {'status': 1, 'message': 'OTP sent', 'result': dict(user_record(user), otp=user['otp'])}


@route('POST', 'check_otp')
def check_otp(state, request):
    form = request.form()
    user = state.user(id=form.get('user_id', ''))
    if user is None or not user.get('otp') or user['otp'] != form.get('otp'):
        return fail('Invalid OTP')
    user['otp'] = ''
    return {'status': 1, 'message': 'OTP verified', 'result': user_record(user)}


@route('POST', 'registration')
def registration(state, request):
    form = request.form()
    if state.user(email=form.get('email', '')):
        return dict(fail('This email is already registered'), user_id=None)
    user = {'id': str(max(int(u['id']) for u in state.data['users']) + 1), 'status': '1'}
    for key in ('name', 'email', 'password', 'country_code', 'phone', 'device_type', 'device_token', 'role_id'):
        user[key] = form.get(key, '')
    state.data['users'].append(user)
    state.issue_otp(user)
    return {'status': 1, 'message': 'Registered', 'user_id': int(user['id']),
            'result': {'name': user['name'], 'email': user['email'], 'id_numbers': ''}}


@route('POST', 'forgot_password')
def forgot_password(state, request):
    user = state.user(email=request.form().get('email', ''))
    if user is None:
        return fail('No account has this email')
    state.issue_otp(user)
    return {'status': 1, 'message': 'OTP sent', 'result': {'otp': user['otp'], 'user_id': user['id']}}


@route('POST', 'update_password')
def update_password(state, request):
    form = request.form()
    user = state.user(id=form.get('user_id', ''))
    if user is None or not user.get('otp') or user['otp'] != form.get('otp'):
        return fail('Invalid OTP')
    user['password'], user['otp'] = form.get('password', ''), ''
    return {'status': 1, 'message': 'Password changed', 'result': {'otp': '', 'user_id': user['id']}}


@route('POST', 'get_profile')
def get_profile(state, request):
    user = state.user(id=request.form().get('user_id', ''))
    return {'status': 1, 'message': 'success', 'result': user_record(user)} if user else fail('Unknown user')


@route('POST', 'profile_picture')
def profile_picture(state, request):
    fields, files = request.multipart()
    user = state.user(id=fields.get('user_id', ''))
    if user is None or 'picture' not in files:
        return fail('No picture')
    name, content = files['picture']
    user['image'] = state.file_url(request, state.save_file(name, content))
    return {'status': 1, 'message': 'Picture uploaded'}


@route('POST', 'update_profile')
def update_profile(state, request):
    form = request.form()
    user = state.user(id=form.get('user_id', ''))
    if user is None:
        return fail('Unknown user')
    if form.get('new_password'):
        if form.get('current_password') != user['password']:
            return fail('The current password is wrong')
        user['password'] = form['new_password']
    for key in ('name', 'email', 'id_numbers', 'id_type', 'phone', 'city', 'district', 'address'):
        user[key] = form.get(key, user.get(key, ''))
    return {'status': 1, 'message': 'Profile updated', 'result': user_record(user)}


@route('POST', 'device_token')
def device_token(state, request):
    form = request.form()
    user = state.user(id=form.get('user_id', ''))
    if user is None:
        return fail('Unknown user')
    user['device_token'] = form.get('device_token', '')
    print(f'device_token {user["id"]} {user["device_token"]}', flush=True)
    return {'status': 1, 'message': 'Token saved', 'result': {'otp': '', 'user_id': user['id']}}


def now():
    return datetime.datetime.now().strftime('%Y-%m-%d %H:%M:%S')


def listing(items, empty='No result found'):
    return {'status': 1, 'message': 'success', 'result': items} if items else {'status': 1, 'message': empty, 'result': []}


@route('GET', r'get_chat/(\w+)')
def get_chat(state, request, user_id):
    return listing([chat for chat in state.data['chats'] if chat['user_id'] == user_id])


@route('POST', 'add_chat')
def add_chat(state, request):
    form = request.form()
    if state.user(id=form.get('user_id', '')) is None or not form.get('message'):
        return fail('Message not sent')
    chats = state.data['chats']
    chats.append({'id': str(len(chats) + 1), 'user_id': form['user_id'], 'send_from': form['user_id'], 'role_id': '3',
                  'message': form['message'], 'create_date': now(), 'is_read': '0'})
    return {'status': 1, 'message': 'Message sent', 'result': chats[-1]['id']}


@route('GET', r'notification/(\w+)')
def notification(state, request, user_id):
    return listing([n for n in state.data['notifications'] if n['user_id'] == user_id])


@route('GET', 'community_guidelines')
def community_guidelines(state, request):
    return listing(state.data['community']['guidelines'])


def detail(item):
    return {'status': 1, 'message': 'success', 'result': item} if item else fail('No result found')


@route('GET', r'training_list/(\w+)')
def training_list(state, request, item_id):
    return detail(next((i for i in state.data['community']['training'] if str(i['id']) == item_id), None))


@route('GET', r'article_detail/(\w+)')
def article_detail(state, request, item_id):
    return detail(next((i for i in state.data['community']['article'] if str(i['id']) == item_id), None))


@route('GET', 'get_pleader')
def get_pleader(state, request):
    return detail(state.data['community']['evidence'])


@route('GET', 'get_system_software')
def get_system_software(state, request):
    return detail(state.data['community']['regulation'])


MISSION_PATHS = {'consultation': ('consultation_mission', 'consultation_mission'), 'general': ('general_mission', 'general_mission'),
                 'session': ('session_mission', 'session_mission'), 'visiting': ('visiting_mission', 'visiting_mission'),
                 'writings': ('writings_misssion', 'writing_misssion')}


def mission_routes(kind, list_path, view_path):
    @route('GET', 'list_' + list_path)
    def mission_list(state, request):
        # A list row carries its first mission file; the detail carries all of them.
        user_id = request.query().get('user_id', '')
        return listing([dict(m, mission_file=(m.get('mission_file') or [''])[0])
                        for m in state.data['missions'][kind] if m.get('user_id') == user_id])

    @route('GET', 'view_' + view_path + r'/(\w+)')
    def mission_view(state, request, mission_id):
        return detail(next((m for m in state.data['missions'][kind] if m['id'] == mission_id), None))


for mission_kind, (list_path, view_path) in MISSION_PATHS.items():
    mission_routes(mission_kind, list_path, view_path)


@route('GET', r'list_wallet/(\w+)')
def list_wallet(state, request, user_id):
    invoices = [i for i in state.data['invoices'] if i['customers_id'] == user_id]
    return dict(listing(invoices), invoice_base_url=state.file_url(request, ''))


def invoice(state, invoice_id):
    return next((i for i in state.data['invoices'] if i['id'] == invoice_id), None)


@route('GET', r'get_payment_detail/(\w+)')
def get_payment_detail(state, request, invoice_id):
    unpaid = invoice(state, invoice_id)
    if unpaid is None or unpaid['payment_status'] != 'unpaid':
        return fail('No unpaid invoice')
    user = state.user(id=unpaid['customers_id'])
    return {'status': 1, 'message': 'success', 'invoice_base_url': state.file_url(request, ''), 'result': {
        'amount': unpaid['total'], 'user_id': user['id'], 'ivp_currency': 'SAR', 'ivp_desc': unpaid['invoice_title'],
        'ivp_lang': 'en', 'ivp_mode': '1', 'bill_fname': user['name'].split()[0], 'bill_sname': user['name'].split()[-1],
        'bill_email': user['email'], 'bill_tel': user.get('phone', ''), 'bill_addr1': user.get('address', ''),
        'bill_addr2': user.get('district', ''), 'bill_city': user.get('city', ''), 'bill_region': user.get('city', ''),
        'bill_country': 'SA', 'bill_zip': ''}}


@route('POST', 'payment')
def payment(state, request):
    fields, files = request.multipart()
    unpaid = invoice(state, fields.get('id', ''))
    if unpaid is None or unpaid['payment_status'] != 'unpaid' or 'receipt' not in files:
        return dict(fail('Payment not accepted'), type=None)
    name, content = files['receipt']
    state.data['payments'].append(dict(fields, receipt=state.save_file(name, content)))
    unpaid['payment_status'] = 'process'
    return {'status': 1, 'message': 'Payment received', 'type': fields.get('payment_method')}


@route('POST', 'get_payment_response')
def get_payment_response(state, request):
    form = request.form()
    paid = invoice(state, form.get('wallet_id', ''))
    if paid is None:
        return fail('Unknown invoice')
    state.data['payments'].append(dict(form, payment_method='card'))
    if form.get('payment_response') and not form.get('payment_fail'):
        paid['payment_status'] = 'paid'
    print(f'payment {paid["id"]} {paid["payment_status"]}', flush=True)
    return {'status': 1, 'message': 'Payment recorded'}


def case(state, case_id):
    return next((c for c in state.data['cases'] if c['id'] == case_id), None)


@route('GET', r'e_service_list/(\w+)')
def e_service_list(state, request, user_id):
    return listing([c for c in state.data['cases'] if c['customers_id'] == user_id])


@route('GET', r'view_e_service/(\w+)')
def view_e_service(state, request, case_id):
    return detail(case(state, case_id))


@route('GET', r'home_e_service_list/(\w+)')
def home_e_service_list(state, request, lang):
    return listing(state.data['home_e_services'].get(lang, []))


FILE_KINDS = ('document_file', 'data_file', 'report_file', 'referrals_file', 'contract_file', 'court_file', 'audio_file')


def form_lists(state):
    form = state.data['eservice_form']
    return {'branch': form['branch'], 'service_types': form['service_types'], 'case_type': form['case_type']}


@route('GET', r'get_add_e_service/(\w+)')
def get_add_e_service(state, request, user_id):
    user = state.user(id=user_id)
    if user is None:
        return fail('Unknown user')
    doc_id = str(max([int(c['doc_id']) for c in state.data['cases']] + [100]) + len(state.data.setdefault('uploads', {})) + 1)
    # The numbers the new case will be saved under, as the office numbers its cases.
    number, today = len(state.data['cases']) + 1, datetime.date.today()
    return {'status': 1, 'message': 'success', 'result': dict(
        form_lists(state), customers_id=user['id'], client_name=user['name'], identification_types=user.get('id_type', ''),
        identification_number=user.get('id_numbers', ''), client_file_number='', contract_number=f'CT-{number:03d}',
        case_number=f'ES-{today.year}-{number:03d}', case_date=today.isoformat(), doc_id=doc_id)}


@route('POST', 'document_upload')
def document_upload(state, request):
    fields, files = request.multipart()
    uploads = state.data.setdefault('uploads', {}).setdefault(fields.get('doc_id', ''), [])
    for kind, (name, content) in files.items():
        stored = state.save_file(name, content)
        state.last_upload_id += 1
        uploads.append({'id': state.last_upload_id, 'kind': kind.split('[')[0], 'file_path': f'files/{stored}',
                        'doc_name': name, 'audio': name, 'uploaded_by': 'customer', 'create_date': now(), 'update_date': now()})
    if not files:
        return dict(fail('No file'), result=None)
    # The answer's count is the upload's id, which a delete of it names.
    return {'status': 1, 'message': 'File uploaded', 'result': {'count': state.last_upload_id}}


@route('POST', 'document_delete')
def document_delete(state, request):
    form = request.form()
    audio = 'audio_id' in form
    upload_id = int(form.get('audio_id') or form.get('file_id') or 0)
    for uploads in state.data.get('uploads', {}).values():
        found = next((u for u in uploads if u['id'] == upload_id and (u['kind'] == 'audio_file') == audio), None)
        if found:
            uploads.remove(found)
            return {'status': 1, 'message': 'File deleted', 'result': {'count': upload_id}}
    return dict(fail('No such file'), result=None)


def save_case(state, fields, files, found=None):
    if not fields.get('branch') or not fields.get('service_types') or not fields.get('case_type'):
        return dict(fail('Branch, service and case type are needed'), type=None)
    case_record = found or {'id': str(len(state.data['cases']) + 1), 'case_id': '', 'is_reject': '', 'reject_note': '',
                            **{kind: [] for kind in FILE_KINDS}}
    form = state.data['eservice_form']
    name = lambda items, key: next((i['name'] for i in items if i['id'] == fields.get(key)), '')
    case_record.update(customers_id=fields.get('customers_id', ''), identification_number=fields.get('identification_number', ''),
                       identification_types=fields.get('identification_types', ''), client_name=fields.get('client_name', ''),
                       client_file_number=fields.get('client_file_number', ''), contract_number=fields.get('contract_number', ''),
                       branch_id=fields['branch'], branch=name(form['branch'], 'branch'), service_id=fields['service_types'],
                       service_types=name(form['service_types'], 'service_types'), case_type_id=fields['case_type'],
                       case_type=name(form['case_type'], 'case_type'), case_date=fields.get('case_date', ''),
                       case_start_date=fields.get('case_start_date', ''), note=fields.get('note', ''),
                       doc_id=fields.get('doc_id', ''), case_number=fields.get('case_number', ''))
    for upload in state.data.get('uploads', {}).pop(case_record['doc_id'], []):
        case_record[upload.pop('kind')].append(upload)
    for kind, (file_name, content) in files.items():
        case_record[kind.split('[')[0]].append({'file_path': f'files/{state.save_file(file_name, content)}', 'doc_name': file_name,
                                                'uploaded_by': 'customer', 'create_date': now(), 'update_date': now()})
    if found is None:
        state.data['cases'].append(case_record)
    print(f'case {case_record["id"]} saved with {sum(len(case_record[kind]) for kind in FILE_KINDS)} files', flush=True)
    return {'status': 1, 'message': 'Saved', 'type': 'edit' if found else 'add'}


@route('POST', 'add_e_service')
def add_e_service(state, request):
    return save_case(state, *request.multipart())


@route('POST', 'edit_e_service')
def edit_e_service(state, request):
    fields, files = request.multipart()
    found = case(state, fields.get('case_id', ''))
    return save_case(state, fields, files, found) if found else dict(fail('No such case'), type=None)


@route('GET', r'get_edit_e_service/(\w+)')
def get_edit_e_service(state, request, case_id):
    found = case(state, case_id)
    if found is None:
        return fail('No such case')
    return {'status': 1, 'message': 'success', 'result': dict(
        found, **form_lists(state), select_branch=found['branch_id'], select_service_types=found['service_id'],
        select_case_type=found['case_type_id'])}


class Handler(BaseHTTPRequestHandler):
    state = None

    def query(self):
        return {key: values[0] for key, values in parse_qs(urlsplit(self.path).query).items()}

    def form(self):
        length = int(self.headers.get('Content-Length') or 0)
        return {key: values[0] for key, values in parse_qs(self.rfile.read(length).decode(), keep_blank_values=True).items()}

    def multipart(self):
        """The text fields and the files (name, bytes) of a multipart/form-data body."""
        length = int(self.headers.get('Content-Length') or 0)
        head = f'Content-Type: {self.headers["Content-Type"]}\r\n\r\n'.encode()
        message = email.parser.BytesParser().parsebytes(head + self.rfile.read(length))
        fields, files = {}, {}
        for part in message.get_payload():
            name = part.get_param('name', header='content-disposition')
            if part.get_filename() is not None:
                files[name] = (part.get_filename(), part.get_payload(decode=True))
            else:
                fields[name] = part.get_payload(decode=True).decode()
        return fields, files

    def send_file(self, path):
        if not path.is_file():
            return self.send_error(404)
        body = path.read_bytes()
        self.send_response(200)
        self.send_header('Content-Type', mimetypes.guess_type(path.name)[0] or 'application/octet-stream')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def answer(self, method):
        path = self.path.split('?', 1)[0].strip('/')
        if method == 'GET' and path.startswith('files/'):
            return self.send_file(Path(self.state.files) / Path(path).name)
        community = self.state.data['community']
        if method == 'GET' and isinstance(community.get(path), list) and path != 'guidelines':
            # GET {type}: the community items of one type, as the typed list asks for them.
            return self.send_json(listing(community[path]))
        for route_method, pattern, handler in ROUTES:
            match = pattern.match(path)
            if route_method == method and match:
                with self.state.lock:
                    return self.send_json(handler(self.state, self, *match.groups()))
        self.send_error(404)

    def send_json(self, answer):
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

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

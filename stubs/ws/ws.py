#!/usr/bin/env python3
"""Stand-in for the inventory web service (outside server), standard library only.

Usage: python3 ws.py PORT  - listens on 127.0.0.1:PORT and answers from data.json beside it.
The app reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so the
request line holds absolute URIs such as POST http://ws.popis.example/Api/Sredstva.
POST bodies are JSON arrays; the list calls and GetParams send [{"androidID", "companyID"}] and
the lists go only to a device that data.json lists as active for that company; GET variants name
the company as the host (http://<companyID>/Api/...).
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json'), encoding='utf-8'))


def device(android_id, company_id):
    for d in DATA['devices']:
        if d['androidID'] == android_id and d['companyID'] == company_id:
            return d
    return None


def sredstva():
    nabavuvaci = {n['id']: n['Naziv'] for n in DATA['OsNabavuvac']}
    keys = ('Sifra', 'Ident', 'Naziv', 'Zgrada', 'Kat', 'Kancelar', 'Lokacija', 'Sektor', 'AmGrupa', 'Dobavuvac')
    rows = []
    for s in DATA['Sredstva']:
        row = {k: s.get(k, '') for k in keys}
        row['Edinica'] = DATA['edinica']
        row['NabavuvacId'] = s.get('NabavuvacId', 0)
        row['Nabavuvac'] = nabavuvaci.get(row['NabavuvacId'], '')
        rows.append(row)
    return rows


def lista(name):
    if name == 'Sredstva':
        return sredstva()
    if name == 'Kancelarii':
        return [dict(k, Edinica=DATA['edinica'], Sifra=k['Zgrada'] + k['Kat'] + k['Kancelar']) for k in DATA['Kancelarii']]
    if name in ('Edinica', 'Lokacija', 'Sektor', 'Zgradi'):
        return [dict(r, Edinica=DATA['edinica']) for r in DATA[name]]
    return DATA[name]  # OsNabavuvac, AmGrupa, Komitent


LISTS = ('Edinica', 'Kancelarii', 'Lokacija', 'OsNabavuvac', 'Sektor', 'AmGrupa', 'Komitent', 'Sredstva', 'Zgradi')


class Handler(BaseHTTPRequestHandler):
    def endpoint(self):
        url = urlsplit(self.path)
        host = url.netloc or self.headers.get('Host', '')
        parts = url.path.strip('/').split('/')
        return host, parts[-1] if len(parts) == 2 and parts[0] == 'Api' else None

    def answer(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        host, name = self.endpoint()
        if name not in LISTS:
            return self.answer(404, {'error': 'непознат повик'})
        self.answer(200, lista(name) if host == DATA['companyID'] else [])

    def do_POST(self):
        _, name = self.endpoint()
        try:
            body = json.loads(self.rfile.read(int(self.headers.get('Content-Length', 0))) or b'[]')
        except ValueError:
            return self.answer(400, {'error': 'неважечки JSON'})
        if name == 'addPopis':
            return self.answer(200, self.add_popis(body))
        if name != 'GetParams' and name not in LISTS:
            return self.answer(404, {'error': 'непознат повик'})
        req = body[0] if body else {}
        d = device(req.get('androidID'), req.get('companyID'))
        if name == 'GetParams':
            if d and d['active'] == 1:
                return self.answer(200, [{'WSMessage': 'OK', 'edinica': d['edinica'], 'active': 1}])
            msg = 'Уредот не е активен' if d else 'Уредот не е регистриран'
            return self.answer(200, [{'WSMessage': msg, 'edinica': d['edinica'] if d else '', 'active': 0}])
        if not d or d['active'] != 1:
            return self.answer(403, {'error': 'уредот не е активен'})
        self.answer(200, lista(name))

    def add_popis(self, rows):
        idents = {s['Ident'] for s in DATA['Sredstva']}
        return [{'ident': r.get('ident'), 'WsStatus': 1 if r.get('ident') in idents else 0} for r in rows]

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()

#!/usr/bin/env python3
"""Stand-in for the picture host and the app server, on this machine.

Serves the catalogue's pictures from stubs/pictures/ and records each push id sent to
/register?regId=ID. It listens where the app's string resource "server" points. Given a
command, it runs it with the server up, stops after, and exits with the command's code:
    python3 stubs/server.py mvn test
"""
import functools, http.server, os, re, subprocess, sys, threading, urllib.parse

here = os.path.dirname(os.path.abspath(__file__))
strings = open(os.path.join(here, "../src/main/res/values/strings.xml")).read()
url = urllib.parse.urlparse(re.search(r'name="server">([^<]*)<', strings).group(1))
registered = []


class Handler(http.server.SimpleHTTPRequestHandler):
    def do_GET(self):
        path = urllib.parse.urlparse(self.path)
        if path.path != "/register":
            return super().do_GET()
        regId = urllib.parse.parse_qs(path.query).get("regId", [""])[0]
        if not regId:
            return self.send_error(400, "regId missing")
        registered.append(regId)
        print("server: registered", regId, flush=True)
        self.send_response(200)
        self.send_header("Content-Length", "0")
        self.end_headers()

    def log_message(self, *args):
        pass


server = http.server.ThreadingHTTPServer((url.hostname, url.port),
                                         functools.partial(Handler, directory=os.path.join(here, "pictures")))
print("server: serving", url.geturl(), flush=True)
if len(sys.argv) < 2:
    server.serve_forever()
threading.Thread(target=server.serve_forever, daemon=True).start()
code = subprocess.call(sys.argv[1:])
server.shutdown()
sys.exit(code)

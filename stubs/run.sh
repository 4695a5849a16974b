#!/bin/sh
# Starts the stand-in server (stubs/server.js) on 127.0.0.1:443, runs the given command, stops it.
# The first run makes stubs/stubs.p12, the certificate for the app's three hosts; the server serves
# it and the JVM trusts it (surefire's argLine).
set -e
cd "$(dirname "$0")/.."
[ -f stubs/stubs.p12 ] || keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=stubs -ext SAN=dns:api-gateway.example,dns:epod.example,dns:otp-gateway.example,dns:localhost \
    -storetype PKCS12 -keystore stubs/stubs.p12 -storepass stubpass -keypass stubpass
mkdir -p target
node stubs/server.js > target/stubs.log 2>&1 &
server=$!
trap 'kill $server' EXIT
i=0
until grep -q listening target/stubs.log; do
    i=$((i + 1))
    if [ $i -gt 50 ] || ! kill -0 $server 2>/dev/null; then cat target/stubs.log; exit 1; fi
    sleep 0.2
done
"$@"

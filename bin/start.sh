#!/usr/bin/env bash
# Starts the program: the project's MariaDB and the store database's H2 server (bin/db.sh), the stand-in servers
# (bin/stubs.sh), the APNs stand-in (bin/apns.sh) and the webapp in Maven's Jetty on http://localhost:8080/.
set -e
cd "$(dirname "$0")/.."
bin/db.sh publish
bin/stubs.sh
. bin/apns.sh
mvn -B jetty:run "$@"

#!/usr/bin/env bash
# Builds the webapp and runs its tests: a fresh test database (publish_test) on the project's MariaDB, the
# stand-in servers (bin/stubs.sh), the APNs stand-in (bin/apns.sh), the webapp started by Maven's Jetty on port 8180
# (the timed price push every 3 s instead of hourly, the scheduled bundle sync 3 s after the start), then the JUnit
# tests over HTTP.
set -e
cd "$(dirname "$0")/.."
bin/db.sh --reset publish_test
bin/stubs.sh
. bin/apns.sh
mvn -B verify -Ddb.name=publish_test -Dhttp.port=8180 -Dstop.port=8199 -Dprice.sync.delay=3000 -Dprice.sync.period=3000 -Dbundle.sync.delay=3000 "$@"

# Sourced by bin/start.sh and bin/test.sh. Makes the push keystore (PKCS12; path and password from
# configuration.properties) with keytool when it is missing, starts the APNs stand-in stubs/apns/ApnsGateway.java
# (notifications appended to .data/apns/frames.log; stopped when the calling script ends) and points Apple's
# gateway host names at it, through stubs/apns/hosts, for the Maven JVM that runs Jetty.
conf() { sed -n "s/^$1=//p" src/main/resources/configuration.properties; }
KEYSTORE=$(conf app.store.key.path)
STOREPASS=$(conf app.store.password)
mkdir -p .data/apns
[ -f "$KEYSTORE" ] || keytool -genkeypair -keystore "$KEYSTORE" -storetype PKCS12 -storepass "$STOREPASS" \
  -alias apns -keyalg RSA -dname CN=localhost -validity 3650 >/dev/null
java stubs/apns/ApnsGateway.java "$KEYSTORE" "$STOREPASS" .data/apns/frames.log &
APNS_PID=$!
trap 'kill $APNS_PID 2>/dev/null || true' EXIT
# that hosts file hides every other name, the Maven repository's too: fetch the build's plugins and libraries first
# (up to integration-test: the Jetty stop goal after it would stop a Jetty that bin/start.sh runs)
mvn -B -q integration-test -Djetty.skip -DskipITs "$@"
export MAVEN_OPTS="$MAVEN_OPTS -Djdk.net.hosts.file=$PWD/stubs/apns/hosts"

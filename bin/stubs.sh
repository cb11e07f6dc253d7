#!/usr/bin/env bash
# Starts every stand-in server stubs/servers/*.java (a single-file Java program each, JDK classes only, run with
# `java File.java`) that is not running yet. Each prints "listening" once it serves; its output, with the
# requests it records, goes to .data/stubs/<Name>.log.
set -e
cd "$(dirname "$0")/.."
mkdir -p .data/stubs
for f in stubs/servers/*.java; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .java)
  pid=.data/stubs/$name.pid
  if [ -f "$pid" ] && kill -0 "$(cat "$pid")" 2>/dev/null; then continue; fi
  : > ".data/stubs/$name.log"
  setsid java "$f" </dev/null >>".data/stubs/$name.log" 2>&1 &
  echo $! > "$pid"
  for i in $(seq 60); do grep -q listening ".data/stubs/$name.log" && break; sleep 0.5; done
done

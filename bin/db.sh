#!/usr/bin/env bash
# Starts the project's own MariaDB server (data in .data/mariadb, port DB_PORT, default 3307) when it is not
# running, then makes sure each database named in the arguments exists with the schema and seed rows from
# src/main/resources. The store database db2inst1 is a stand-in for DB2: H2 in DB2 mode, its TCP server (data in
# .data/h2, port DB_EC_PORT, default 9092) started here when it is not running, with the schema and data from
# stubs/db2inst1. `--reset` drops them first.
# Usage: bin/db.sh [--reset] [NAME ...]   (default NAME: publish)
set -e
cd "$(dirname "$0")/.."
PORT=${DB_PORT:-3307}
DIR=$PWD/.data/mariadb
SOCK=$DIR/mysqld.sock
SQL="mariadb --no-defaults --socket=$SOCK -uroot"

if ! mariadb-admin --no-defaults --socket="$SOCK" -uroot ping >/dev/null 2>&1; then
  if [ ! -d "$DIR/mysql" ]; then
    mkdir -p "$DIR"
    mariadb-install-db --no-defaults --datadir="$DIR" --user="$(id -un)" --auth-root-authentication-method=normal >"$DIR/install.log"
  fi
  setsid mariadbd --no-defaults --datadir="$DIR" --socket="$SOCK" --port="$PORT" --bind-address=127.0.0.1 \
    --pid-file="$DIR/mysqld.pid" --log-error="$DIR/error.log" --user="$(id -un)" \
    --lower-case-table-names=1 --character-set-server=utf8mb4 --collation-server=utf8mb4_general_ci </dev/null >>"$DIR/error.log" 2>&1 &
  for i in $(seq 60); do
    mariadb-admin --no-defaults --socket="$SOCK" -uroot ping >/dev/null 2>&1 && break
    sleep 1
  done
  $SQL -e "CREATE USER IF NOT EXISTS 'publish'@'%' IDENTIFIED BY 'publish'; GRANT ALL ON *.* TO 'publish'@'%';
           CREATE USER IF NOT EXISTS 'publish'@'localhost' IDENTIFIED BY 'publish'; GRANT ALL ON *.* TO 'publish'@'localhost';"
fi

RESET=
[ "$1" = "--reset" ] && { RESET=1; shift; }
for NAME in ${@:-publish}; do
  [ -n "$RESET" ] && $SQL -e "DROP DATABASE IF EXISTS \`$NAME\`"
  if [ -z "$($SQL -N -e "SHOW DATABASES LIKE '$NAME'")" ]; then
    $SQL -e "CREATE DATABASE \`$NAME\`"
    cat src/main/resources/schema.sql src/main/resources/data.sql | $SQL --default-character-set=utf8mb4 "$NAME"
  fi
done

EC_PORT=${DB_EC_PORT:-9092}
H2DIR=$PWD/.data/h2
H2_VERSION=$(sed -n 's:.*<h2.version>\(.*\)</h2.version>.*:\1:p' pom.xml)
H2_JAR=$H2DIR/h2-$H2_VERSION.jar
mkdir -p "$H2DIR"
[ -f "$H2_JAR" ] || mvn -B -q dependency:copy -Dartifact=com.h2database:h2:"$H2_VERSION" -DoutputDirectory="$H2DIR"
if ! (: </dev/tcp/127.0.0.1/$EC_PORT) 2>/dev/null; then
  setsid java -cp "$H2_JAR" org.h2.tools.Server -tcp -tcpPort "$EC_PORT" -baseDir "$H2DIR" -ifNotExists </dev/null >>"$H2DIR/server.log" 2>&1 &
  echo $! >"$H2DIR/server.pid"
  for i in $(seq 60); do (: </dev/tcp/127.0.0.1/$EC_PORT) 2>/dev/null && break; sleep 0.5; done
fi
if [ -n "$RESET" ] || [ ! -f "$H2DIR/db2inst1.mv.db" ]; then
  { echo "DROP ALL OBJECTS;"; cat stubs/db2inst1/schema.sql stubs/db2inst1/data.sql; } >"$H2DIR/load.sql"
  java -cp "$H2_JAR" org.h2.tools.RunScript -url "jdbc:h2:tcp://127.0.0.1:$EC_PORT/db2inst1;MODE=DB2" -user publish -password publish -script "$H2DIR/load.sql"
fi

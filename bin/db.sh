#!/usr/bin/env bash
# Starts the project's own MariaDB server (data in .data/mariadb, port DB_PORT, default 3307) when it is not
# running, then makes sure each database named in the arguments exists with the schema and seed rows from
# src/main/resources; `--reset NAME` drops NAME first. The store database db2inst1 is made from stubs/db2inst1/*.sql.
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
if [ -z "$($SQL -N -e "SHOW DATABASES LIKE 'db2inst1'")" ]; then
  $SQL -e "CREATE DATABASE db2inst1"
  cat stubs/db2inst1/*.sql | $SQL --default-character-set=utf8mb4 db2inst1
fi

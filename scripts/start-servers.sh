#!/usr/bin/env bash
# Installs (when missing) and starts the servers the library's tests and example use on this
# machine: MariaDB on 127.0.0.1:3306 with database/user "base", and memcached on 127.0.0.1:11211.
# Safe to run again.
set -euo pipefail

need=()
command -v mariadbd >/dev/null 2>&1 || [ -x /usr/sbin/mariadbd ] || need+=(mariadb-server)
command -v memcached >/dev/null 2>&1 || [ -x /usr/bin/memcached ] || need+=(memcached)
if [ ${#need[@]} -gt 0 ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

if ! mariadb-admin ping --silent >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
    (mariadbd --user=mysql --bind-address=127.0.0.1 >/var/log/mariadbd.log 2>&1 &)
    for _ in $(seq 1 60); do
        mariadb-admin ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
fi
mariadb -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS base CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'base'@'localhost' IDENTIFIED BY 'base';
CREATE USER IF NOT EXISTS 'base'@'127.0.0.1' IDENTIFIED BY 'base';
GRANT ALL ON base.* TO 'base'@'localhost';
GRANT ALL ON base.* TO 'base'@'127.0.0.1';
SQL

if ! (exec 3<>/dev/tcp/127.0.0.1/11211) 2>/dev/null; then
    memcached -d -u memcache -l 127.0.0.1 -p 11211
    sleep 1
fi
echo "MariaDB and memcached are up"

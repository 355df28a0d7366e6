#!/bin/bash
# Idempotent: installs, seeds and serves WordPress on 127.0.0.1:8080; servers left running.
set -euo pipefail
D=$(cd "$(dirname "$0")" && pwd)
DEBIAN_FRONTEND=noninteractive apt-get install -y -q --no-install-recommends -o DPkg::Lock::Timeout=300 \
  wordpress mariadb-server php-cli php-mysql >/dev/null
mariadb-admin ping >/dev/null 2>&1 || setsid -w /etc/init.d/mariadb start >/dev/null
cat > /etc/wordpress/config-default.php <<'PHP'
<?php
define('DB_NAME', 'wordpress'); define('DB_USER', 'wordpress'); define('DB_PASSWORD', 'wordpress');
define('DB_HOST', 'localhost'); define('WP_HOME', 'http://localhost:8080'); define('WP_SITEURL', 'http://localhost:8080');
define('DISABLE_WP_CRON', true);
PHP
if [ "$(mariadb -N wordpress -e "SELECT option_value FROM wp_options WHERE option_name='portfolio_seeded'" 2>/dev/null)" != 1 ]; then
  mariadb -e "CREATE DATABASE IF NOT EXISTS wordpress; CREATE USER IF NOT EXISTS wordpress@localhost IDENTIFIED BY 'wordpress';
    GRANT ALL ON wordpress.* TO wordpress@localhost"
  php "$D/wp.php"
fi
up() { (exec 3<>/dev/tcp/127.0.0.1/8080) 2>/dev/null; }
if ! up; then
  cd /
  PHP_CLI_SERVER_WORKERS=4 setsid php -S 127.0.0.1:8080 -t /usr/share/wordpress "$D/wp.php" >>"$D/php-server.log" 2>&1 </dev/null &
  for _ in $(seq 50); do up && break; sleep 0.1; done
fi
up && echo "WordPress up: http://localhost:8080/wp-json/wp/v2/"

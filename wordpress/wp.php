<?php
// Under `php -S` the router (permalinks, Debian's wp-content); under the CLI it seeds the site.
if (PHP_SAPI == 'cli-server') {
    $p = urldecode(parse_url($_SERVER['REQUEST_URI'], PHP_URL_PATH));
    $f = '/var/lib/wordpress' . $p;
    if (str_starts_with($p, '/wp-content/') && !str_contains($p, '..') && !str_ends_with($p, '.php') && is_file($f)) {
        header('Content-Type: ' . mime_content_type($f));
        readfile($f);
        return true;
    }
    if (is_file($_SERVER['DOCUMENT_ROOT'] . $p)) return false;
    $_SERVER['SCRIPT_NAME'] = $_SERVER['PHP_SELF'] = '/index.php';
    require $_SERVER['DOCUMENT_ROOT'] . '/index.php';
    return true;
}
$_SERVER['HTTP_HOST'] = 'localhost:8080';
define('WP_INSTALLING', true);
require '/usr/share/wordpress/wp-load.php';
require_once ABSPATH . 'wp-admin/includes/upgrade.php';
if (!is_blog_installed()) wp_install('Photo Studio', 'admin', 'admin@example.com', true, '', 'admin');
wp_set_current_user(1);
$wpdb->query('START TRANSACTION');
wp_delete_post(1, true);
wp_update_term(1, 'category', ['name' => 'Wedding', 'slug' => 'wedding']);
$c = [];
foreach (['Portrait', 'Nature', 'Fashion', 'Food', 'Travel'] as $n) $c[$n] = wp_insert_term($n, 'category')['term_id'];
foreach ([8 => 'Our Clients', 23 => 'Our Services'] as $id => $n) {   // exact ids
    $wpdb->insert($wpdb->terms, ['term_id' => $id, 'name' => $n, 'slug' => sanitize_title($n)]);
    $wpdb->insert($wpdb->term_taxonomy, ['term_taxonomy_id' => $id, 'term_id' => $id, 'taxonomy' => 'category', 'description' => '']);
}
clean_term_cache([8, 23], 'category');
$posts = [
    ['Lakeside Wedding', [1, 8, 23], [214, 69, 65]],
    ['Studio Portraits for Acme', [1, 8, $c['Fashion'], $c['Portrait']], [52, 120, 198]],
    ['Fashion Lookbook Service', [23, $c['Fashion'], $c['Travel']], [67, 160, 71]],
];
foreach ($posts as $i => [$title, $cats, $rgb]) {
    $pid = wp_insert_post(['post_title' => $title, 'post_status' => 'publish', 'post_category' => $cats,
        'post_date' => date('Y-m-d H:i:s', time() - 86400 * (3 - $i)),
        'post_content' => "<p>$title: sample text.</p>"]);
    $im = imagecreatetruecolor(300, 200);
    imagefill($im, 0, 0, imagecolorallocate($im, ...$rgb));
    ob_start();
    imagepng($im);
    $up = wp_upload_bits(sanitize_title($title) . '.png', null, ob_get_clean());
    $aid = wp_insert_attachment(['post_mime_type' => 'image/png', 'post_title' => $title], $up['file'], $pid);
    set_post_thumbnail($pid, $aid);
}
update_option('permalink_structure', '/%postname%/');
delete_option('rewrite_rules');
update_option('portfolio_seeded', 1);
$wpdb->query('COMMIT');

#!/usr/bin/env bash
# AAR classes onto the class paths; aapt makes R and the resources that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
M=src/main/AndroidManifest.xml
pkg() { grep -o 'package="[^"]*"' "$1" | cut -d'"' -f2; }
res=(-S src/main/res) pkgs=()
for aar in target/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")") dir=target/aar-unpacked/$(basename "$aar" .aar)
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  out=target/classes; [ "$scope" = test ] && out=target/test-classes
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  [ "$scope" = test ] && continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(pkg "$dir/AndroidManifest.xml")")
done
rm -rf target/r; mkdir -p target/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M $M -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J target/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/$M" "$PWD/target/resources.ap_" "$(pkg $M)" > target/test-classes/com/android/tools/test_config.properties

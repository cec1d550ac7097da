#!/usr/bin/env bash
# Builds the resource table with Debian's aapt: R classes for com.freedomcorp and every library package
# (<target>/generated-sources/r), the packed resources (<target>/resources.ap_), and Robolectric's test_config.
set -euo pipefail
root=$1 t=$2
fw=/usr/share/android-framework-res/framework-res.apk
libs=() pkgs=() assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
for d in "$root"/aars/target/unpacked/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && libs+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
pkgs+=(com.ixlevio)
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${libs[@]}" \
  "${assets[@]}" -I "$fw" -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.freedomcorp
P

#!/usr/bin/env bash
# Unzips every AAR that module "aars" copied to <target>/aar: classes.jar and libs/*.jar into <target>/classes
# (packed into the module's jar), res/ and AndroidManifest.xml kept under <target>/unpacked/<group.artifact>/ for aapt.
set -euo pipefail
t=$1
# Done already when the same archives were unpacked last time.
[ "$(ls "$t/aar")" = "$(cat "$t/unpacked/.done" 2>/dev/null)" ] && exit 0
rm -rf "$t/classes"
rm -rf "$t/unpacked" && mkdir -p "$t/unpacked" "$t/classes"
for aar in "$t"/aar/*.aar; do
  d="$t/unpacked/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$t/classes"
  done
done
# constraintlayout 2.0.4 gives android: attributes a format again, which aapt v1 refuses.
sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
  "$t"/unpacked/androidx.constraintlayout.constraintlayout/res/values*/*.xml
ls "$t/aar" > "$t/unpacked/.done"

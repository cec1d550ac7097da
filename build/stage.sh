#!/usr/bin/env bash
# Copies the staged sources into <target>/staged-src, the only sources both compilers read: every path or glob
# (under src/main/java) listed in the stage lists build/stage/*.txt, and the library stand-ins
# under stubs/lib.
set -euo pipefail
root=$1 out=$2/staged-src
rm -rf "$out" && mkdir -p "$out"
shopt -s globstar nullglob
cd "$root/src/main/java"
{ grep -hv '^\s*\(#\|$\)' "$root"/build/stage/*.txt || true; } | while read -r pattern; do
  files=()
  for f in $pattern; do [ -f "$f" ] && files+=("$f"); done
  [ ${#files[@]} -gt 0 ] || { echo "stage list: nothing matches $pattern" >&2; exit 1; }
  cp -p --parents "${files[@]}" "$out"
done
cp -pr "$root/stubs/lib/." "$out"

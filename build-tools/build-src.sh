#!/usr/bin/env bash
# Copies src/main/java into the directory the compilers read, leaving out the files named in
# build-out.txt (first-commit files that don't compile yet; the list only shrinks).
# usage: build-src.sh <project.basedir> <out dir>
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
out_list=$BASE/build-out.txt
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$OUT.all"
if [ -f "$out_list" ]; then
  sed 's|^src/main/java/||' "$out_list" | grep -v '^\s*$' | sort -u > "$OUT.out"
else : > "$OUT.out"; fi
comm -23 "$OUT.all" "$OUT.out" | (cd "$BASE/src/main/java" && xargs -r cp --parents -t "$OUT")
echo "build-out list: $(wc -l < "$OUT.out") files left out of the build, $(comm -23 "$OUT.all" "$OUT.out" | wc -l) in it"

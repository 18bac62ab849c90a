#!/usr/bin/env bash
# Compiles the whole of src/main/java and stubs/, not only the build's list, for progress (not part of CI).
# Writes every error to target/whole/errors.txt and their count per package to target/whole/errors-by-package.txt.
# Files named in build/whole-excludes.txt (they crash the compiler) are left out.
set -u
cd "$(dirname "$0")/.."
out=target/whole
rm -rf "$out/src" && mkdir -p "$out/src"
cp -a src/main/java/. "$out/src/"
grep -v '^\s*#' build/whole-excludes.txt | while read -r f; do [ -n "$f" ] && rm -f "$out/src/$f"; done
mvn -B -Pwhole compile -Dbuild.sources="$PWD/$out/src $PWD/stubs" > "$out/compile.log" 2>&1
rc=$?
grep -E '^\[ERROR\] (file://)?/' "$out/compile.log" | sed "s#file://##; s#$PWD/$out/src/##; s#$PWD/##" | sort -u > "$out/errors.txt"
sed -E 's#^\[ERROR\] ([^:]*)/[^/]*\.(kt|java).*#\1#' "$out/errors.txt" | tr / . | sort | uniq -c | sort -rn > "$out/errors-by-package.txt"
echo "compile rc=$rc, $(wc -l < "$out/errors.txt") errors; per package: $out/errors-by-package.txt"
head -40 "$out/errors-by-package.txt"

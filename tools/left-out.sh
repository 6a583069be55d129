#!/bin/bash
# Recomputes excluded-sources.txt: starts from the given list (or from nothing with --all), compiles,
# adds every source file that fails to compile, and repeats until the build compiles.
# usage: tools/left-out.sh [--all] [extra mvn args, e.g. -o -Dbuild.dir=/tmp/b]
set -uo pipefail
cd "$(dirname "$0")/.."
[ "${1:-}" = --all ] && { shift; : > excluded-sources.txt; }
log=$(mktemp)
for i in $(seq 1 60); do
  if mvn -B -q compile "$@" > "$log" 2>&1; then echo "compiles; $(grep -c . excluded-sources.txt) left out"; exit 0; fi
  new=$(grep -oE "(^\[ERROR\] |^e: file://)[^ ]*/src-main/[^:]+\.(kt|java)" "$log" | sed -E 's#.*/src-main/##' | sort -u)
  if [ -z "$new" ]; then grep -E "ERROR|error:" "$log" | head -20; echo "build fails outside src/main/java: $log"; exit 1; fi
  echo "round $i: $(echo "$new" | wc -l) more left out"
  { cat excluded-sources.txt; echo "$new"; } | grep . | sort -u > "$log.x" && mv "$log.x" excluded-sources.txt
done

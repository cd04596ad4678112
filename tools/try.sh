#!/usr/bin/env bash
# Compiles chosen files of src/pending/java together with the build's sources, to see their errors:
#   tools/try.sh app/player2/PlayerManagerImpl.kt app/player2/*.java
# Paths are relative to src/pending/java (or under it). Nothing in src/ changes.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf build/try && mkdir -p build/try
for f in "$@"; do
  rel=${f#src/pending/java/}
  mkdir -p "build/try/$(dirname "$rel")"
  cp "src/pending/java/$rel" "build/try/$rel"
done
mvn -B compile -Dtry.dir="$PWD/build/try"

#!/bin/bash
# Builds each folder src/main/c/<name>/ into target/native/lib<name>.so with the machine's gcc,
# for the machine's own architecture; surefire and the start command put target/native on
# java.library.path.
set -euo pipefail
src=$1; out=$2; jdk=$3
mkdir -p "$out"
[ -d "$src" ] || exit 0
for dir in "$src"/*/; do
  name=$(basename "$dir")
  gcc -O2 -shared -fPIC -Wall -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$name.so" "$dir"*.c -lm
  echo "native: lib$name.so"
done

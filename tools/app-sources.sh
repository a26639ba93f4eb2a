#!/usr/bin/env bash
# Gathers what kotlinc and javac compile (run by exec-maven-plugin in generate-sources):
# the app's sources less the paths still left out of the build (pom.xml, app.excluded),
# and the stand-ins of stubs/<library>/ (each a source root; stubs/server is a test root).
# Usage: app-sources.sh <app-src> <stubs-dir> <out-dir> "<left-out paths, relative to app-src>"
set -euo pipefail
shopt -s nullglob
src=$1 stubs=$2 out=$3 excluded=${4:-}
rm -rf "$out"; mkdir -p "$out"
cp -r "$src"/. "$out"/
for p in $excluded; do rm -rf "${out:?}/$p"; done
for d in "$stubs"/*/; do
  [ "$(basename "$d")" = server ] || cp -r "$d". "$out"/
done

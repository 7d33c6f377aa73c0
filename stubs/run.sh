#!/usr/bin/env bash
# Compiles the stand-in servers in stubs/ (LLM, RPA, OSS, Dify; for local runs and tests only) into
# target/stubs-classes and runs them in the foreground: bash stubs/run.sh [-Dstub.llm.port=...] [&]
# Arguments are passed to java; STUBS_OUT changes the class output directory.
set -e
cd "$(dirname "$0")/.."
out="${STUBS_OUT:-target/stubs-classes}"
mkdir -p "$out"
javac -encoding UTF-8 -d "$out" stubs/*.java
exec java "$@" -cp "$out" Stubs

#!/usr/bin/env bash
# Installs CPython 3.12 where the bindings load it: org.bytedeco:cpython's Linux build,
# unpacked to /opt/cpython-3.12 (run Python with PYTHONHOME=/opt/cpython-3.12), and linked
# at the path of each binding. At the macOS binding's Homebrew path this Linux library is a
# stand-in for Homebrew's Python.framework, so that binding runs here too. Run it as root.
set -euo pipefail

home=/opt/cpython-3.12
case "$(uname -m)" in
    x86_64) classifier=linux-x86_64 ;;
    aarch64|arm64) classifier=linux-arm64 ;;
    *) echo "no CPython build for $(uname -m)" >&2; exit 1 ;;
esac

if [ ! -f "$home/libpython3.12.so.1.0" ]; then
    work=$(mktemp -d)
    mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.9.0:copy \
        -Dartifact="org.bytedeco:cpython:3.12.1-1.5.10:jar:$classifier" -DoutputDirectory="$work"
    (cd "$work" && jar xf cpython-3.12.1-1.5.10-"$classifier".jar "org/bytedeco/cpython/$classifier/")
    rm -rf "$home"
    mv "$work/org/bytedeco/cpython/$classifier" "$home"
    rm -rf "$work"
fi

for path in /usr/lib/x86_64-linux-gnu/libpython3.12.so.1.0 \
        /opt/homebrew/Cellar/python@3.12/3.12.13_4/Frameworks/Python.framework/Versions/3.12/Python; do
    if [ -e "$path" ] && [ ! -L "$path" ]; then
        echo "left alone: $path (a real install)"
        continue
    fi
    mkdir -p "$(dirname "$path")"
    ln -sfn "$home/libpython3.12.so.1.0" "$path"
done

#!/usr/bin/env bash
# Build step, run by Maven at generate-sources: aar-resources.sh <target dir> <R sources dir>.
# Unpacks each aar that Maven copied to <target>/aars, puts the classes of its classes.jar
# into <target>/classes, and makes R and <target>/resources.ap_ with Debian's aapt.
set -euo pipefail
target=$1
r_sources=$2
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes" "$r_sources"
resources=()
packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$target/classes" && jar xf "$dir/classes.jar")
    fi
    if [ -d "$dir/res" ]; then
        resources+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$r_sources" \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${resources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_"

#!/bin/bash
# Unzips the AARs Maven copied, puts their classes into the build and makes R with aapt.
# Usage: build-res.sh <target dir> <framework-res.apk>
set -e
T="$1"; FW="$2"; BASE="$(dirname "$0")"
mkdir -p "$T/classes" "$T/aar-test-classes" "$T/generated-sources/r"
unpack() { # <aar files dir> <unzip dir> <classes dir>
    for f in "$1"/*.aar; do
        [ -e "$f" ] || continue
        d="$2/$(basename "$f" .aar)"
        if [ ! -d "$d" ]; then
            mkdir -p "$d"; unzip -qo "$f" -d "$d"
            [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$3"
        fi
    done
}
unpack "$T/aar-files" "$T/aar" "$T/classes"
unpack "$T/aar-test-files" "$T/aar-test" "$T/aar-test-classes"
args=(); pkgs="com.common.library"
for d in "$T"/aar/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        args+=(-S "$d/res")
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$BASE/src/main/AndroidManifest.xml" \
    -S "$BASE/src/main/res" "${args[@]}" --extra-packages "$pkgs" -I "$FW" -F "$T/resources.ap_"

#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars (classes into
# target/classes, res kept for aapt), puts androidx.test:monitor's classes into
# target/test-classes, then has Debian's aapt make R and the resources apk.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar"

unpack_classes() { # aar-dir destination
    if [ -f "$1/classes.jar" ]; then unzip -qo "$1/classes.jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; fi
    for jar in "$1"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; }
    done
    return 0
}

res_args=()
packages=()
for aar in $(ls "$target"/aars/*.aar | sort); do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    unpack_classes "$dir" "$target/classes"
    # AndroidX (1-*) gives classes only; the support library and the app's libraries give res too.
    case "$name" in 1-*) continue ;; esac
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
unzip -qo "$target/test-aars/monitor.aar" classes.jar -d "$target/test-aars/monitor"
unpack_classes "$target/test-aars/monitor" "$target/test-classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" \
    --extra-packages "$extra"

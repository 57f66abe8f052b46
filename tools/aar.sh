#!/usr/bin/env bash
# Does for this Maven build what the Android Gradle plugin would: unpacks every AAR that Maven
# resolved (target/aars.txt, written by dependency:build-classpath) so that its classes.jar and
# libs/*.jar land in target/classes, links the app's res/ and every AAR's res/ with Debian's aapt
# against framework-res.apk into target/resources.ap_, writes R for the app and for each library
# package, and tells Robolectric where the manifest and the resource table are.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
out="$target/aar"
classes="$target/classes"
rdir="$target/generated-sources/r"
mkdir -p "$out" "$classes" "$rdir"

res_args=()
packages=()
IFS=":" read -r -a aars < "$target/aars.txt" || true
for aar in "${aars[@]}"; do
    [ -f "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    dir="$out/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt1 reads none of aapt2's shorthand: rewrite the three forms that the AARs use
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
                -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g'
            find "$dir/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
        fi
        touch "$dir/.done"
    fi
    if [ -f "$dir/classes.jar" ]; then
        (cd "$classes" && unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' && unzip -qq -o "$dir/classes.jar" 'META-INF/*.kotlin_module' 2>/dev/null || true)
    fi
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && unzip -qq -o "$jar" -x 'META-INF/*')
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done

extra="$(printf '%s:' "${packages[@]}" | sed 's/:$//')"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -J "$rdir" --custom-package com.minerex.frame --extra-packages "$extra" \
    -F "$target/resources.ap_"

# Robolectric 4.18 reads these three keys from the test class path
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.minerex.frame
EOF

#!/bin/bash
# Build step (run by pom.xml in generate-sources): unpacks each AAR, puts its classes on the class
# path (target/classes), makes aapt 1 accept their resources, and runs Debian's aapt over the
# app's and the AARs' resources to write R for every package and the resource package that
# Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
framework="$1"
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/generated-sources/r"

mkdir -p "$target/aapt-compat/values"
echo '<resources><attr name="android_lStar" format="float"/></resources>' > "$target/aapt-compat/values/attrs.xml"
res_args=(-S src/main/res -S "$target/aapt-compat")
packages=(com.milavia.ad.sdk.channel.max)
for file in "$target"/aar/*.aar; do
    aar="${file%.aar}"
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"

    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
    for jar in "$aar"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    [ -d "$aar/res" ] || continue
    # aapt 1 rejects <id name="x"/> in values files, and a styleable naming an android: attr
    # twice or giving it a format. Android 10's framework lacks android:lStar (API 31): it becomes the
    # app attr android_lStar, which keeps the R.styleable field name that androidx.core reads.
    find "$aar/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#' \
        -e 's#<attr name="android:lStar"#<attr name="android_lStar"#' {} +
    if [ -f "$aar/res/values/values.xml" ]; then
        awk '/<declare-styleable/ {delete seen}
             match($0, /<attr [^>]*name="android:[^"]*"/) {k = substr($0, RSTART, RLENGTH); sub(/.*name=/, "", k); if (seen[k]++) next}
             {print}' \
            "$aar/res/values/values.xml" > "$aar/res/values/values.xml.tmp"
        mv "$aar/res/values/values.xml.tmp" "$aar/res/values/values.xml"
    fi
    res_args+=(-S "$aar/res")
    packages+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of the AAR libraries on the class path,
# links the app's and the libraries' resources with Debian's aapt into R classes and the resource
# APK, and tells Robolectric where the manifest and that APK are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
# Each build starts from the library classes alone: kapt skips classes it finds compiled already.
rm -rf "$target/classes" "$target/kotlin-classes"

# Unpacks each AAR once: its classes go to target/classes (main) or target/test-classes (test only).
unpack() { # aar-file classes-dir
    local dir=$target/aars/unpacked/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$1" -d "$dir"
        # AARs built on the support library get the AndroidX names (build/jetify.rules).
        if [ -f "$dir/classes.jar" ] && grep -aqE 'android/support/(v4/app/Fragment|v4/content/ContextCompat|v7/app/|customtabs/)' < <(unzip -p "$dir/classes.jar"); then
            java -cp "$target/tools/*" org.pantsbuild.jarjar.Main process build/jetify.rules \
                "$dir/classes.jar" "$dir/classes-androidx.jar"
            mv "$dir/classes-androidx.jar" "$dir/classes.jar"
        fi
    fi
    if [ -f "$dir/classes.jar" ]; then
        mkdir -p "$2"
        unzip -qo "$dir/classes.jar" -d "$2"
    fi
}

res_args=()
packages=()
for aar in "$target"/aars/main/*.aar; do
    unpack "$aar" "$target/classes"
    dir=$target/aars/unpacked/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$target"/aars/all/*.aar; do
    [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
# The card gateway SDK reads the app name through its own R.
packages+=(com.elterix.mobile.sdk)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    $([ -d src/main/assets ] && echo "-A src/main/assets") -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    ${extra:+--extra-packages "$extra"}

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.bravovan.android
EOF

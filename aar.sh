#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and builds R with aapt: classes.jar into
# target/classes (androidx.test's, which Robolectric brings, into target/test-classes), and one
# aapt run over the app's resources and each AAR's, writing R.java to $1 and target/resources.ap_.
set -euo pipefail
r_dir=$1
mkdir -p target/classes target/test-classes "$r_dir"
res_args=()
packages=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    classes=target/classes
    case $(basename "$dir") in androidx.test.*) classes=target/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$r_dir" -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

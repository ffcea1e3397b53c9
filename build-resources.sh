#!/usr/bin/env bash
# Maven runs this in generate-sources (pom.xml), after the dependency plugin has copied the AARs
# into TARGET/aar/main and TARGET/aar/test. It unpacks each AAR and puts its classes on the class
# path (Maven puts none of an AAR's there), links the app's resources with those of the AARs
# against Debian's framework-res.apk, writes R.java, and tells Robolectric where the resource APK
# and the manifest are.
set -euo pipefail
target=$1
cd "$(dirname "$0")"
libres=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for aar in $(find "$target/aar/$scope" -name '*.aar' | sort); do
        dir=${aar%.aar}
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
        [ "$scope" = main ] && [ -d "$dir/res" ] && libres+=(-S "$dir/res")
    done
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.talmerio.vipulagarwal.quiz
END

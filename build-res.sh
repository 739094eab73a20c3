#!/usr/bin/env bash
# Makes R and the resource package with Debian's aapt, and takes the classes out of the AARs
# that the build copied to <build dir>/aar (called by Maven in the initialize phase).
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
A=$T/aar
mkdir -p $T/classes $T/generated-sources/r $A/config/com/android/tools $A/vpi
unzip -qo $A/viewpagerindicator.aar 'res/*' classes.jar -d $A/vpi
unzip -qo $A/vpi/classes.jar -x 'META-INF/*' -d $T/classes
unzip -qo $A/monitor.aar classes.jar -d $A && mv -f $A/classes.jar $A/monitor.jar
aapt package -f -m --auto-add-overlay --extra-packages com.viewpagerindicator \
  -M src/main/AndroidManifest.xml -S src/main/res -S $A/vpi/res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $A/app.ap_
# the app writes its own Manifest.java (the permission aapt would generate it for)
rm -f $T/generated-sources/r/com/sellalio/app/hzr/Manifest.java
cat > $A/config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $A && pwd)/app.ap_
android_custom_package=com.sellalio.app.hzr
PROPS

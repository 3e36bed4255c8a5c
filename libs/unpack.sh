#!/bin/bash
# Unpacks every AAR that Maven copied to target/aars: res and manifest under target/aar/NAME for aapt,
# classes (classes.jar and libs/*.jar) into target/classes for the app's class path.
# aapt v1 reads neither <id name="x"/> nor API 34's android:lStar: they are rewritten and dropped.
set -e
cd target
rm -rf aar; mkdir -p classes
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar); mkdir -p "$d"
  unzip -qo "$f" 'res/*' AndroidManifest.xml classes.jar 'libs/*' -d "$d" 2>/dev/null || [ $? = 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d classes; fi
  done
done
sed -i -E 's#<id name=("[^"]*")\s*/>#<item type="id" name=\1/>#g; s#<attr name="android:lStar"\s*/>##g' aar/*/res/values*/*.xml

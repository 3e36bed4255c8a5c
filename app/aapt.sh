#!/bin/bash
# Links the app's and every AAR's resources with Debian's aapt into target/resources.ap_ (which
# Robolectric loads) and writes the libraries' R classes; the app keeps its own R.java.
set -e
gen=target/generated-sources/r
rm -rf $gen; mkdir -p $gen
res=(); pkgs=()
for d in ../libs/*/target/aar/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 24 --target-sdk-version 35 \
  -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -F target/resources.ap_ -J $gen --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -S ../src/main/res "${res[@]}"
rm $gen/com/brarinix/R.java
# androidx.core reads the index of android:lStar, which aapt v1 dropped: it gets the one of lStar.
sed -i -E 's/^(.*int ColorStateListItem_)lStar( *= *[0-9]+;)/&\n\1android_lStar\2/' $gen/androidx/core/R.java

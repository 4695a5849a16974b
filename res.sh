#!/bin/sh
# Run by Maven in generate-sources, after copy-dependencies put the AARs in target/aar: unpacks
# them, puts their classes in target/classes and makes R.java and target/resources.ap_ with aapt.
set -e
aar=target/aar
mkdir -p target/classes target/generated-sources/r
res="-S src/main/res"
pkgs=""
# androidx comes last, so the support library's resources win where both name one.
for f in $(ls $aar/*.aar | grep -v '/androidx\.') $(ls $aar/androidx.*.aar); do
    d=${f%.aar}
    rm -rf "$d"
    unzip -q -o "$f" -d "$d" </dev/null
    if [ -f "$d/classes.jar" ]; then
        unzip -q -o "$d/classes.jar" -d target/classes </dev/null
    fi
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
# An enum or flag attr that androidx defines too stays androidx's; the support library's copy
# becomes a plain reference, or aapt stops on "already defined with incompatible format".
names=$(cat $aar/androidx.*/res/values/values.xml | perl -0ne 'print "$1|" while /<attr[^>\/]* name="([^"]+)"[^>\/]*>(\s*<!--.*?-->)*\s*<(?:enum|flag)/gs')
perl -0pi -e "s{<attr[^>/]* name=\"(${names%|})\"[^>/]*>.*?</attr>}{<attr name=\"\$1\"/>}gs" \
    $(ls $aar/*/res/values/values.xml | grep -v '/androidx\.')
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${pkgs#:}" -J target/generated-sources/r -F target/resources.ap_ </dev/null

#!/usr/bin/env bash
# Before compiling: lays out the sources that are built (src/main/java and stubs/, less the files that
# src/build/not-built.txt lists, as symlinks under target/built-sources), puts the AARs' classes on the class
# path (target/classes, test-scope ones in target/test-classes), and links the app's and the AARs' resources
# with Debian's aapt into target/resources.ap_ (what Robolectric reads) and R.java for each package.
set -euo pipefail
TARGET=$(realpath -m "${1:-target}")
ROOT=$(pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "need Debian packages: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
extract() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi; }

# sources that are built
rm -rf "$TARGET/built-sources"; mkdir -p "$TARGET/built-sources"
for d in src/main/java stubs; do [ -d "$d" ] && cp -rs "$ROOT/$d/." "$TARGET/built-sources/"; done
{ grep -v '^\s*\(#\|$\)' src/build/not-built.txt || true; } | while read -r f _; do rm -f "$TARGET/built-sources/${f#src/main/java/}"; done

rm -rf "$TARGET/aar/x" "$TARGET/generated-sources/aapt"
mkdir -p "$TARGET/aar/x" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/aapt"
res=(); sres=(); pkgs=(com.tj.tjbase com.tj.study com.tj.tjshare com.tj.tjjifeng com.tj.huodong com.tj.tjplayer com.tj.tjshake
  com.tj.baoliao com.tj.basesharelibrary com.tj.tjsurvey com.tj.tjvote com.torvevo.update)
for f in "$TARGET"/aar/{compile,provided,runtime,test}/*.aar; do
  [ -f "$f" ] || continue
  scope=$(basename "$(dirname "$f")"); d="$TARGET/aar/x/$(basename "$f" .aar)"
  extract "$f" "$d"
  out="$TARGET/classes"; [ "$scope" = test ] && out="$TARGET/test-classes"
  case $(basename "$d") in
    com.alibaba.android.vlayout-*|com.marshalchen.ultimaterecyclerview.*)  # built on android.support's RecyclerView
      extract "$d/classes.jar" "$d/classes"; python3 src/build/jetify.py "$d/classes"; cp -r "$d/classes/." "$out/"
      [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i 's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/g' {} + ;;
    com.android.support.*)  # a class that androidx core also has (ResultReceiver...) is taken from androidx
      if command -v unzip >/dev/null; then unzip -qn "$d/classes.jar" -d "$out"; else extract "$d/classes.jar" "$out"; fi ;;
    *) for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$out"; done ;;
  esac
  rm -f "$out/META-INF/MANIFEST.MF"
  [ "$scope" = test ] && continue
  if [ -d "$d/res" ]; then
    case $(basename "$d") in com.android.support.*) sres+=(-S "$d/res") ;; *) res+=(-S "$d/res") ;; esac
    find "$d/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +  # aapt2's shorthand
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# stubs/ writes butterknife.ButterKnife anew (both generations in one class): the served AAR's copy goes
rm -f "$TARGET/classes/butterknife/ButterKnife.class" "$TARGET/classes/butterknife/ButterKnife\$"*.class
# ARouter finds its route tables in the dex files, which a JVM has not: register them as its build plugin does
# (the served ones and those its processor makes for module "app", see pom.xml)
lc="$TARGET/classes/com/alibaba/android/arouter/core/LogisticsCenter.class"
[ -f "$lc" ] && python3 src/build/arouter-register.py "$lc" $( { ls "$TARGET/classes/com/alibaba/android/arouter/routes"
  printf 'ARouter$$%s$$app.class\n' Root Providers Interceptors; } | sed -n 's/^\(ARouter\$\$\(Root\|Providers\|Interceptors\)\$\$.*\)\.class$/com.alibaba.android.arouter.routes.\1/p' | sort -u)
[ ${#res[@]} -gt 0 ] && python3 src/build/aar-res.py $(printf '%s\n' "${res[@]}" | grep -v '^-S$')
# android.support 28 stands beside androidx: of its resources only the names that no other AAR has are linked
[ ${#sres[@]} -gt 0 ] && python3 src/build/support-res.py $(printf '%s\n' "${sres[@]}" -- "${res[@]}" | grep -v '^-S$') \
  > "$TARGET/aar/support-renamed.txt"
res+=("${sres[@]}")
# android:lStar (API 31) is not in Debian's API 29 framework-res: a one-attribute shim with its real id
shim="$TARGET/aar/android-shim"; mkdir -p "$shim/res/values"
echo '<manifest package="android"/>' > "$shim/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
  > "$shim/res/values/attrs.xml"
aapt package -f -x -M "$shim/AndroidManifest.xml" -S "$shim/res" -F "$shim/shim.apk"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  -I "$FRAMEWORK" -I "$shim/shim.apk" -J "$TARGET/generated-sources/aapt" -F "$TARGET/resources.ap_" \
  2> "$TARGET/aapt.log" || { grep -v '^ResourceType W' "$TARGET/aapt.log" >&2; exit 1; }
# All packages share one resource table: the app's R is written in full, each other package's R classes
# extend its classes (a field is found in the superclass), which keeps the sources small.
appR="$TARGET/generated-sources/aapt/com/mivenix/kct/R.java"
sed -i 's/public static final class /public static class /' "$appR"
types=$(sed -n 's/^    public static class \([a-z]*\) {$/\1/p' "$appR")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = com.mivenix.kct ] && continue
  mkdir -p "$TARGET/generated-sources/aapt/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends com.mivenix.kct.R.$t {"
      case $p in android.support.*) [ -f "$TARGET/aar/support-renamed.txt" ] && sed -n "s/^$t \(.*\)/        public static final int \1 = com.mivenix.kct.R.$t.support_\1;/p" "$TARGET/aar/support-renamed.txt";; esac
      echo "    }"; done; echo "}"
  } > "$TARGET/generated-sources/aapt/${p//.//}/R.java"
done

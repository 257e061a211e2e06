# Run by Maven in target/: unpacks the AARs, builds R and the resource APK with Debian's aapt.
set -e
S=''; P=''
rm -rf x gen; mkdir x gen
for a in dependency/*.aar; do
  d=x/$(basename $a .aar); unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] || continue
  # Debian's aapt does not know <id name=.../>.
  [ ! -f $d/res/values/values.xml ] || sed -i 's/<id name=/<item type="id" name=/' $d/res/values/values.xml
  S="$S -S $d/res"; P=${P:+$P:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package goodflixmovies --extra-packages $P -J gen -F app.apk
javac -nowarn -d classes $(find gen -name R.java)

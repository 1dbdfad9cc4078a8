#!/usr/bin/env bash
# Starts V-Translate: builds the MIDlet jar when it is missing, starts the stand-in server on a
# local port, and opens the jar in MicroEmulator's window; the server stops when the window closes.
set -eu
cd "$(dirname "$0")"
port=${PORT:-8642}
emulator=target/microemulator-2.0.4.jar
[ -f target/v-translate.jar ] || mvn -q package -DskipTests
[ -f "$emulator" ] || mvn -q dependency:copy -Dartifact=org.microemu:microemulator:2.0.4 -DoutputDirectory=target
# No sound card: what the MIDlet plays is written to a file (stubs/asound.conf).
[ -e /dev/snd ] || export ALSA_CONFIG_PATH="$PWD/stubs/asound.conf"
java stubs/server/TranslateServer.java "$port" &
server=$!
trap 'kill $server' EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -Dfile.encoding=UTF-8 \
    -cp "$emulator" org.microemu.app.Main target/v-translate.jar

#!/usr/bin/env python3
"""Writes a placeholder image: one solid filled circle or square of one colour on a transparent
background, as a PNG. Used for the app's missing art.
usage: placeholder_png.py OUT.png RRGGBB [circle|square] [size]"""
import struct, sys, zlib

out, colour = sys.argv[1], sys.argv[2]
shape = sys.argv[3] if len(sys.argv) > 3 else "square"
size = int(sys.argv[4]) if len(sys.argv) > 4 else 48
r, g, b = (int(colour[i:i + 2], 16) for i in (0, 2, 4))
rows = []
for y in range(size):
    row = bytearray([0])
    for x in range(size):
        dx, dy = x - size / 2 + 0.5, y - size / 2 + 0.5
        inside = shape != "circle" or dx * dx + dy * dy <= (size / 2 - 1) ** 2
        row += bytes([r, g, b, 255 if inside else 0])
    rows.append(bytes(row))

def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)

png = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
png += chunk(b"IDAT", zlib.compress(b"".join(rows))) + chunk(b"IEND", b"")
open(out, "wb").write(png)

#!/usr/bin/env python3
"""Run by aapt.sh: swaps the resource type bytes 0x01 and 0x04 of the app's package (0x7f).

The code's ids put anim at 0x7f01xxxx and attr at 0x7f04xxxx, but Debian's aapt (aapt1) insists
that attr be the first type. aapt.sh builds with the two swapped in public.xml; this puts them
back in the resource APK (resources.arsc and every compiled XML file), in R.txt and in R.java.
Usage: swaptypes.py <resources.ap_> <R.txt> <R.java>
"""
import re
import struct
import sys
import zipfile

REFERENCE_TYPES = {0x01, 0x02, 0x07, 0x08}  # reference, attribute, dynamic reference/attribute


def swap(v):
    if v & 0xffff0000 == 0x7f010000:
        return (v & 0xffff) | 0x7f040000
    if v & 0xffff0000 == 0x7f040000:
        return (v & 0xffff) | 0x7f010000
    return v


def swap_u32(buf, off):
    struct.pack_into('<I', buf, off, swap(struct.unpack_from('<I', buf, off)[0]))


def swap_value(buf, off):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in REFERENCE_TYPES:
        swap_u32(buf, off + 4)


def chunks(buf, start, end):
    while start < end:
        ctype, hsize, size = struct.unpack_from('<HHI', buf, start)
        yield start, ctype, hsize
        start += size


def swap_type_id(buf, off):
    buf[off] = {1: 4, 4: 1}.get(buf[off], buf[off])


def swap_type_names(buf, pool):  # the type string pool: string i names type i + 1
    count, _, flags, strings_start = struct.unpack_from('<IIII', buf, pool + 8)
    hsize = struct.unpack_from('<H', buf, pool + 2)[0]

    def name(i):
        at = pool + strings_start + struct.unpack_from('<I', buf, pool + hsize + 4 * i)[0]
        if flags & 0x100:
            return bytes(buf[at + 2:at + 2 + buf[at + 1]]).decode()
        n = struct.unpack_from('<H', buf, at)[0]
        return bytes(buf[at + 2:at + 2 + 2 * n]).decode('utf-16-le')
    assert count > 3 and name(0) == 'attr' and name(3) == 'anim', 'unexpected type order'
    a, b = pool + hsize, pool + hsize + 12
    buf[a:a + 4], buf[b:b + 4] = buf[b:b + 4], buf[a:a + 4]


def fix_package(buf, p, size):
    if struct.unpack_from('<I', buf, p + 8)[0] != 0x7f:
        return
    hsize = struct.unpack_from('<H', buf, p + 2)[0]
    swap_type_names(buf, p + struct.unpack_from('<I', buf, p + 268)[0])
    for off, ctype, chsize in chunks(buf, p + hsize, p + size):
        if ctype == 0x0202:  # type spec
            swap_type_id(buf, off + 8)
        elif ctype == 0x0201:  # type: entries of one configuration
            swap_type_id(buf, off + 8)
            count, entries = struct.unpack_from('<II', buf, off + 12)
            for i in range(count):
                o = struct.unpack_from('<I', buf, off + chsize + 4 * i)[0]
                if o == 0xffffffff:
                    continue
                e = off + entries + o
                esize, eflags = struct.unpack_from('<HH', buf, e)
                if eflags & 0x0001:  # a bag: parent, count, then (name, value) pairs
                    swap_u32(buf, e + 8)
                    for m in range(struct.unpack_from('<I', buf, e + 12)[0]):
                        swap_u32(buf, e + esize + 12 * m)
                        swap_value(buf, e + esize + 12 * m + 4)
                else:
                    swap_value(buf, e + esize)


def fix_table(buf):
    hsize, size = struct.unpack_from('<HI', buf, 2)
    for off, ctype, _ in chunks(buf, hsize, size):
        if ctype == 0x0200:
            fix_package(buf, off, struct.unpack_from('<I', buf, off + 4)[0])


def fix_xml(buf):
    hsize, size = struct.unpack_from('<HI', buf, 2)
    for off, ctype, chsize in chunks(buf, hsize, size):
        if ctype == 0x0180:  # resource map: the attribute ids
            for at in range(off + chsize, off + struct.unpack_from('<I', buf, off + 4)[0], 4):
                swap_u32(buf, at)
        elif ctype == 0x0102:  # start element
            ext = off + chsize
            start, asize, count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(count):
                swap_value(buf, ext + start + asize * i + 12)
        elif ctype == 0x0104:  # CDATA
            swap_value(buf, off + chsize + 4)


def fix_apk(path):
    with zipfile.ZipFile(path) as z:
        items = [(info, z.read(info)) for info in z.infolist()]
    with zipfile.ZipFile(path, 'w') as z:
        for info, data in items:
            buf = bytearray(data)
            if info.filename == 'resources.arsc':
                fix_table(buf)
            elif info.filename.endswith('.xml') and buf[:2] == b'\x03\x00':
                fix_xml(buf)
            z.writestr(info, bytes(buf))


def fix_text(path):
    with open(path) as f:
        text = f.read()
    text = re.sub(r'0x7f0([14])([0-9a-f]{4})', lambda m: '0x7f0%s%s' % ('4' if m.group(1) == '1' else '1', m.group(2)), text)
    with open(path, 'w') as f:
        f.write(text)


if __name__ == '__main__':
    fix_apk(sys.argv[1])
    for p in sys.argv[2:]:
        fix_text(p)

/*
 * Gathers several unrelated orderings in one raw Comparator, chosen by the type code given at
 * construction. Each case casts both arguments to the type it expects, so passing anything else
 * throws ClassCastException.
 */
package app.trade;

import java.io.File;
import java.util.Comparator;

import app.cache.FileCache;
import app.data.KeyNode;
import app.data.Node;
import app.model.KeyedEntry;
import app.model.TokenEntry;

public final class ItemSortComparator implements Comparator
{
    public final int type;

    public ItemSortComparator(int type)
    {
        this.type = type;
    }

    @Override
    public final int compare(Object lhs, Object rhs)
    {
        switch (type)
        {
            case 0:
            {
                TokenEntry info = (TokenEntry) lhs;
                TokenEntry info1 = (TokenEntry) rhs;
                // Type 0 sorts ascending by token id.
                if (info.getToken().getId() > info1.getToken().getId())
                    return 1;
                return info.getToken().getId() < info1.getToken().getId() ? -1 : 0;
            }
            case 1:
            {
                KeyedEntry detail = (KeyedEntry) lhs;
                KeyedEntry detail1 = (KeyedEntry) rhs;
                // Type 1 sorts by primary key descending, because the else branch compares rhs to
                // lhs; equal primary keys fall back to secondary key ascending.
                if (detail.getPrimaryKey().compareTo(detail1.getPrimaryKey()) == 0)
                    return detail.getSecondaryKey().compareTo(detail1.getSecondaryKey());
                else
                    return detail1.getPrimaryKey().compareTo(detail.getPrimaryKey());
            }
            case 2:
            {
                byte[] b1 = ((byte[]) lhs);
                byte[] b2 = ((byte[]) rhs);
                // Shorter arrays come first. Arrays of equal length compare as signed bytes, so
                // (byte)0xFF, which is -1, sorts before 0x01.
                if (b1.length != b2.length)
                    return b1.length - b2.length;
                for (int i = 0; i < b1.length; i++)
                    if (b1[i] != b2[i])
                        return b1[i] - b2[i];
                return 0;
            }
            case 3:
            {
                File f1 = (File) lhs;
                File f2 = (File) rhs;
                // The arguments are swapped, so the most recently modified file comes first.
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
            case 4:
            {
                Node node1 = (Node) lhs;
                Node node2 = (Node) rhs;
                return ((KeyNode) node1).key.compareTo(((KeyNode) node2).key);
            }
            case 5:
            {
                File f1 = (File) lhs;
                File f2 = (File) rhs;
                // Names sort in reverse order, for example "b" before "a".
                return f2.getName().compareTo(f1.getName());
            }
            default:
            {
                // Sort by file name prefix.
                File f1 = (File) lhs;
                File f2 = (File) rhs;
                // Only the first FILE_HASH_N characters count, so files that share that prefix
                // compare as equal. A name shorter than FILE_HASH_N throws
                // StringIndexOutOfBoundsException.
                return f1.getName().substring(0, FileCache.FILE_HASH_N).compareTo(f2.getName().substring(0, FileCache.FILE_HASH_N));
            }
        }
    }
}

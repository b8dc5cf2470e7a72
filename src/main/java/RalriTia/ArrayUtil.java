package RalriTia;

//
// Array utilities
//
class ArrayUtil
{
    //
    // The number of values in the array, 0 for null
    //
    static int count(int[] a)
    {
        return (a == null) ? 0 : a.length;
    }
}

/*
 * Pushes each command-line argument onto an ObjectQueue and pops them back in order. Each one is
 * encoded as UTF-8, gzip-compressed and decompressed, then printed with its raw and compressed
 * sizes. Last, it prints a random number from 0 to 99 drawn from the provider's shared factory.
 */
import org.alvotec.ByteUtils;
import org.alvotec.ObjectQueue;
import org.alvotec.random.RandomProvider;

public class Example {

    public static void main(String[] args) throws Exception {
        ObjectQueue queue = new ObjectQueue();
        for (int i = 0; i < args.length; i++) {
            queue.push(args[i]);
        }
        while (queue.size() > 0) {
            byte[] text = ((String) queue.pop()).getBytes("UTF-8");
            byte[] gzipped = ByteUtils.compress(text);
            byte[] back = ByteUtils.decompress(gzipped);
            System.out.println(new String(back, "UTF-8") + " (" + text.length
                    + " bytes, gzipped " + gzipped.length + ")");
        }
        System.out.println("random: " + RandomProvider.getFactory().createInstance().nextInt(100));
    }
}

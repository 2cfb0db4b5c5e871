package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the back end's identity data: a small registry of people (people.json) with the
 * images of each one's ID card (front, back) and portrait, and the image-similarity measure used
 * to recognise cards and score faces.
 */
public class Registry {
    // Signature: the image averaged down to SIDE x SIDE cells, three colour channels each
    private static final int SIDE = 16;

    public static class Person {
        String id;
        String name;
        String pinyinName;
        String sex;
        String nation;
        String birthDay;
        String address;
        String idCard;
        String organization;
        String expiryDateStart;
        String expiryDateEnd;
        transient byte[] portrait;
        transient double[] front;
        transient double[] back;
        transient double[] face;
    }

    /** The card image that best matches a picture, and how well (0-100). */
    public static class Match {
        Person person;
        String side;
        double score;
    }

    private final List<Person> mPeople;

    public Registry(File dir) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dir, "people.json").toPath()),
                StandardCharsets.UTF_8)) {
            mPeople = new Gson().fromJson(reader, new TypeToken<List<Person>>() {
            }.getType());
        }
        for (Person p : mPeople) {
            p.portrait = Files.readAllBytes(new File(dir, p.id + "-portrait.jpg").toPath());
            p.face = signature(read(p.portrait));
            p.front = signature(read(Files.readAllBytes(new File(dir, p.id + "-front.jpg").toPath())));
            p.back = signature(read(Files.readAllBytes(new File(dir, p.id + "-back.jpg").toPath())));
        }
    }

    public Person byIdCard(String idCard) {
        for (Person p : mPeople) {
            if (p.idCard.equalsIgnoreCase(String.valueOf(idCard))) {
                return p;
            }
        }
        return null;
    }

    /** The registry card (either side of anyone's card) most similar to the picture. */
    public Match bestCard(BufferedImage picture) {
        double[] sig = signature(picture);
        Match best = new Match();
        best.score = -1;
        for (Person p : mPeople) {
            for (String side : new String[]{"FRONT", "BACK"}) {
                double score = similarity(sig, "FRONT".equals(side) ? p.front : p.back);
                if (score > best.score) {
                    best.person = p;
                    best.side = side;
                    best.score = score;
                }
            }
        }
        return best;
    }

    public static double similarity(BufferedImage a, BufferedImage b) {
        return similarity(signature(a), signature(b));
    }

    static double faceSimilarity(Person p, BufferedImage photo) {
        return similarity(p.face, signature(photo));
    }

    /** Decodes an image; null if the bytes are no image ImageIO can read. */
    public static BufferedImage read(byte[] data) {
        try {
            return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Pearson correlation of the two signatures, as 0-100 (negative correlation counts as 0). It
     * does not change with brightness, contrast, scale or JPEG re-encoding, and is low for
     * unrelated pictures.
     */
    static double similarity(double[] a, double[] b) {
        double ma = 0, mb = 0;
        for (int i = 0; i < a.length; i++) {
            ma += a[i];
            mb += b[i];
        }
        ma /= a.length;
        mb /= b.length;
        double cov = 0, va = 0, vb = 0;
        for (int i = 0; i < a.length; i++) {
            cov += (a[i] - ma) * (b[i] - mb);
            va += (a[i] - ma) * (a[i] - ma);
            vb += (b[i] - mb) * (b[i] - mb);
        }
        if (va == 0 || vb == 0) {
            return 0;
        }
        return Math.max(0, cov / Math.sqrt(va * vb)) * 100;
    }

    static double[] signature(BufferedImage img) {
        double[] sum = new double[SIDE * SIDE * 3];
        int[] count = new int[SIDE * SIDE];
        int w = img.getWidth(), h = img.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int cell = (y * SIDE / h) * SIDE + x * SIDE / w;
                int rgb = img.getRGB(x, y);
                sum[cell * 3] += (rgb >> 16) & 0xFF;
                sum[cell * 3 + 1] += (rgb >> 8) & 0xFF;
                sum[cell * 3 + 2] += rgb & 0xFF;
                count[cell]++;
            }
        }
        for (int i = 0; i < sum.length; i++) {
            sum[i] /= Math.max(1, count[i / 3]);
        }
        return sum;
    }
}

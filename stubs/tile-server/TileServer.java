// Stand-in for the map's tile server (an XYZ server such as OpenStreetMap's): an HTTP server on
// this machine that answers every /{z}/{x}/{y}.png with one solid 256x256 placeholder tile.
// Start: java stubs/tile-server/TileServer.java [port] [RRGGBB]   (defaults 8088, a pale grey)
// and set the app's setting map_tile_url to http://<this machine>:<port>/
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import javax.imageio.ImageIO;

public class TileServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        int rgb = args.length > 1 ? Integer.parseInt(args[1], 16) : 0xD8DCE0;
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 256; y++) for (int x = 0; x < 256; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] tile = png.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            // Any digits match, so /99/5000/5000.png also gets the tile, though in the XYZ scheme
            // x and y only run from 0 to 2^z - 1.
            boolean isTile = exchange.getRequestURI().getPath().matches("/\\d+/\\d+/\\d+\\.png");
            exchange.getResponseHeaders().set("Content-Type", isTile ? "image/png" : "text/plain");
            byte[] body = isTile ? tile : "not a tile".getBytes();
            exchange.sendResponseHeaders(isTile ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        System.out.println("Tiles on http://localhost:" + port + "/{z}/{x}/{y}.png");
    }
}

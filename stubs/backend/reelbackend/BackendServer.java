/*
 * Stands in for the cinema backend that the app's APIInterface calls (cinema/*, ads/mlb, ads/mpu2
 * and /adclick/MLB), which can't be reached from here. It is not that service: it is a small
 * server on 127.0.0.1 that answers the same paths from its own data file (data.json beside it,
 * loaded from the class path as /reelbackend/data.json) and from what callers send, and keeps
 * accounts, tokens, wishlists, enquiries, uploaded photos and ad clicks in memory while it runs.
 * GET booking serves the booking page of one performance that the app's booking screen loads.
 * The ad endpoints are a plain stand-in for an ad service: a linked image ad for a film the venue
 * shows, with the tracking fields the app scrapes, or, where no campaign runs, the ad network's
 * tag for the slot's unit. Show dates and offer dates are given in the data
 * as day offsets from today and turned into dates when served. Images under images/ are the
 * uploaded photos, or a plain generated PNG for the images the data's pages and the ads name.
 */
package reelbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class BackendServer {

    private static final DateTimeFormatter SHOW_DATE = DateTimeFormatter.ofPattern("EEE dd/MM/yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<JsonObject> enquiries = new ArrayList<>();
    private final List<JsonObject> adClicks = new ArrayList<>();
    private int nextId = 1;

    private BackendServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try (Reader reader = new InputStreamReader(BackendServer.class.getResourceAsStream("/reelbackend/data.json"), StandardCharsets.UTF_8)) {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer backend = new BackendServer(http, JsonParser.parseReader(reader).getAsJsonObject());
            http.createContext("/", backend::handle);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.baseUrl());
    }

    private int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The stored UserDetails of a user name, or null. */
    public synchronized JsonObject user(String userName) {
        return users.containsKey(userName) ? users.get(userName).deepCopy() : null;
    }

    public synchronized List<JsonObject> enquiries() {
        return new ArrayList<>(enquiries);
    }

    public synchronized List<JsonObject> adClicks() {
        return new ArrayList<>(adClicks);
    }

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (JsonParseException | IllegalStateException | ClassCastException | NumberFormatException e) {
            reply = error(400, "The request is not in the form expected");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String user = signedIn(exchange.getRequestHeaders().getFirst("Authorization"));
        if (method.equals("GET") && path.startsWith("images/")) {
            return image(path);
        }
        String[] parts = path.split("/");
        String endpoint = method + " " + parts[0] + (parts.length > 1 ? "/" + parts[1] : "");
        String arg = parts.length > 2 ? parts[2] : null;
        switch (endpoint) {
            case "GET cinema/venues":
                return json(200, data.get("venues"));
            case "GET cinema/brand":
                return json(200, data.get("brand"));
            case "GET cinema/sliders":
                return json(200, data.get("sliders"));
            case "GET cinema/shows":
                return shows(query);
            case "GET cinema/pages":
                return pages(query);
            case "GET cinema/faq":
                return json(200, data.get("faqs"));
            case "GET cinema/enquirycategories":
                return json(200, data.get("enquiryCategories"));
            case "GET cinema/offervenues":
                return offers(query);
            case "POST cinema/enquiry":
                return enquiry(object(body));
            case "POST cinema/register":
                return register(object(body));
            case "POST cinema/login":
                return login(object(body));
            case "POST cinema/sendresetpasswordlink":
                return resetLink(object(body));
            case "POST cinema/changepassword":
                return changePassword(user, object(body));
            case "GET cinema/userdetails":
            case "PUT cinema/userdetails":
                return userDetails(user, arg, method.equals("PUT") ? object(body) : null);
            case "POST cinema/image":
            case "DELETE cinema/image":
                return profileImage(user, arg, method.equals("POST") ? filePart(exchange, body) : null, method.equals("POST"));
            case "POST cinema/addtowishlist":
                return wishlist(user, object(body), true);
            case "POST cinema/removefromwishlist":
                return wishlist(user, object(body), false);
            case "GET ads/mlb":
                return ad("MLB", query);
            case "GET ads/mpu2":
                return ad("MPU2", query);
            case "POST adclick/MLB":
                return adClick(object(body));
            case "GET booking":
                return booking(query);
            default:
                return error(404, "No such endpoint: " + method + " /" + path);
        }
    }

    // region Content

    /** Shows of one venue (by PermaLink), narrowed by format and by MovieId when given. */
    private Reply shows(Map<String, String> query) {
        String venue = query.get("Venue");
        if (find("venues", "PermaLink", venue) == null) {
            return error(404, "Unknown venue: " + venue);
        }
        String format = query.get("format");
        String movieId = query.get("MovieId");
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("shows")) {
            JsonObject show = element.getAsJsonObject();
            String movie = text(show, "Movie");
            if (show.get("Venue").getAsString().equals(venue)
                    && (format == null || show.getAsJsonArray("Formats").contains(new JsonPrimitive(format)))
                    && (movieId == null || movie.equals(movieId))) {
                JsonObject item = new JsonObject();
                item.add("Movie", movie(movie));
                item.add("ShowDates", showDates(show.getAsJsonArray("ShowDates")));
                result.add(item);
            }
        }
        return json(200, result);
    }

    private JsonObject movie(String id) {
        JsonObject movie = find("movies", "_id", id).deepCopy();
        movie.addProperty("ReleaseDate", dateTime(movie.remove("ReleaseDay").getAsInt(), "00:00:00"));
        return movie;
    }

    private JsonArray showDates(JsonArray days) {
        JsonObject types = data.getAsJsonObject("showTypes");
        JsonArray result = new JsonArray();
        for (JsonElement element : days) {
            JsonObject day = element.getAsJsonObject();
            JsonArray times = new JsonArray();
            for (JsonElement timeElement : day.getAsJsonArray("Times")) {
                JsonObject time = timeElement.getAsJsonObject().deepCopy();
                time.add("Type", types.get(time.get("Type").getAsString()));
                times.add(time);
            }
            JsonObject showDate = new JsonObject();
            showDate.addProperty("$date", LocalDate.now().plusDays(day.get("Day").getAsInt()).format(SHOW_DATE));
            showDate.add("Times", times);
            result.add(showDate);
        }
        return result;
    }

    private Reply pages(Map<String, String> query) {
        String permaLink = query.get("PermaLink");
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("pages")) {
            JsonObject page = element.getAsJsonObject().deepCopy();
            if (permaLink == null || text(page, "PermaLink").equals(permaLink)) {
                page.addProperty("Content", text(page, "Content").replace("{base}", baseUrl()));
                result.add(page);
            }
        }
        return json(200, result);
    }

    /**
     * Active offers of every venue of a brand. The app sends a venue's _id as Brand, so a venue
     * _id stands for that venue's brand; a brand _id is taken as it is.
     */
    private Reply offers(Map<String, String> query) {
        String brand = query.get("Brand");
        JsonObject venue = find("venues", "_id", brand);
        String brandId = venue != null ? text(venue, "Brand") : brand;
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject().deepCopy();
            JsonObject offerVenue = find("venues", "_id", text(offer, "Venue"));
            if (offer.get("Active").getAsBoolean() && offerVenue != null && text(offerVenue, "Brand").equals(brandId)) {
                JsonObject details = offer.getAsJsonObject("Offer");
                details.addProperty("StartDate", dateTime(details.remove("StartDay").getAsInt(), "00:00:00"));
                details.addProperty("EndDate", dateTime(details.remove("EndDay").getAsInt(), "23:59:59"));
                result.add(offer);
            }
        }
        return json(200, result);
    }

    private Reply enquiry(JsonObject body) {
        JsonObject category = body.has("Category") ? body.getAsJsonObject("Category") : new JsonObject();
        if (blank(body, "Firstname") || blank(body, "Email") || blank(body, "Message")) {
            return error(400, "Please give your first name, email and message");
        }
        if (find("enquiryCategories", "_id", text(category, "_id")) == null) {
            return error(400, "Please choose a category");
        }
        if (find("venues", "_id", text(body, "Venue")) == null) {
            return error(400, "Please choose a cinema");
        }
        JsonObject stored = body.deepCopy();
        stored.addProperty("_id", newId());
        stored.addProperty("Received", LocalDateTime.now().format(DATE_TIME));
        enquiries.add(stored);
        JsonObject reply = new JsonObject();
        reply.addProperty("_id", text(stored, "_id"));
        reply.addProperty("Message", "Enquiry received");
        return json(200, reply);
    }

    // endregion

    // region Accounts

    private Reply register(JsonObject body) {
        String userName = text(body, "UserName");
        if (blank(body, "UserName") || blank(body, "Password") || blank(body, "Email")) {
            return error(400, "User name, email and password are required");
        }
        if (users.containsKey(userName)) {
            return error(409, "A user with this user name already exists");
        }
        JsonObject user = new JsonObject();
        user.addProperty("_id", newId());
        user.addProperty("UserName", userName);
        user.addProperty("Email", text(body, "Email"));
        user.addProperty("ImageUrl", "");
        user.addProperty("Venue", text(body, "Venue"));
        user.addProperty("Brand", text(body, "Brand"));
        user.addProperty("IsSubscriber", "true".equalsIgnoreCase(text(body, "IsSubscriber")));
        user.add("Wishlist", new JsonArray());
        user.addProperty("__v", 0);
        applyProfile(user, body);
        users.put(userName, user);
        passwords.put(userName, text(body, "Password"));
        JsonObject reply = new JsonObject();
        reply.addProperty("_id", text(user, "_id"));
        reply.addProperty("UserName", userName);
        return json(200, reply);
    }

    private Reply login(JsonObject body) {
        String userName = text(body, "UserName");
        if (!users.containsKey(userName) || !passwords.get(userName).equals(text(body, "Password"))) {
            return error(401, "Invalid user name or password");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, userName);
        JsonObject reply = new JsonObject();
        reply.addProperty("Token", token);
        reply.addProperty("UserName", userName);
        return json(200, reply);
    }

    private Reply resetLink(JsonObject body) {
        String email = text(body, "Email");
        for (JsonObject user : users.values()) {
            if (text(user, "Email").equalsIgnoreCase(email)) {
                JsonObject reply = new JsonObject();
                reply.addProperty("Message", "A reset link was sent to " + text(user, "Email"));
                return json(200, reply);
            }
        }
        return error(404, "No account uses this email address");
    }

    private Reply changePassword(String signedIn, JsonObject body) {
        String userName = text(body, "UserName");
        if (signedIn == null) {
            return error(401, "Please sign in again");
        }
        if (!signedIn.equals(userName)) {
            return error(403, "You can only change your own password");
        }
        if (!passwords.get(userName).equals(text(body, "Password"))) {
            return error(400, "The current password is wrong");
        }
        if (blank(body, "NewPassword")) {
            return error(400, "The new password is empty");
        }
        passwords.put(userName, text(body, "NewPassword"));
        JsonObject reply = new JsonObject();
        reply.addProperty("Message", "Password changed");
        return json(200, reply);
    }

    /** GET returns the user; PUT (body given) updates the profile fields first. */
    private Reply userDetails(String signedIn, String userName, JsonObject body) {
        if (signedIn == null) {
            return error(401, "Please sign in again");
        }
        JsonObject user = users.get(userName);
        if (user == null) {
            return error(404, "No such user: " + userName);
        }
        if (!signedIn.equals(userName)) {
            return error(403, "You can only see and change your own details");
        }
        if (body != null) {
            applyProfile(user, body);
            if (body.has("Email")) {
                user.addProperty("Email", text(body, "Email"));
            }
            if (body.has("Venue")) {
                JsonElement venue = body.get("Venue");
                user.addProperty("Venue", venue.isJsonObject() ? text(venue.getAsJsonObject(), "_id") : venue.getAsString());
            }
            if (body.has("Brand")) {
                user.addProperty("Brand", text(body, "Brand"));
            }
            if (body.has("IsSubscriber")) {
                user.addProperty("IsSubscriber", "true".equalsIgnoreCase(text(body, "IsSubscriber")));
            }
            user.addProperty("__v", user.get("__v").getAsInt() + 1);
        }
        return json(200, user);
    }

    private void applyProfile(JsonObject user, JsonObject body) {
        for (String key : new String[]{"Title", "Gender", "DOB"}) {
            if (body.has(key)) {
                user.addProperty(key, text(body, key));
            }
        }
        if (body.has("Name")) {
            user.addProperty("Name", text(body, "Name").trim());
        }
    }

    /** Upload (file given) or delete (file null) the photo of the user with this _id. */
    private Reply profileImage(String signedIn, String userId, byte[] file, boolean upload) {
        if (signedIn == null) {
            return error(401, "Please sign in again");
        }
        JsonObject user = null;
        for (JsonObject candidate : users.values()) {
            if (text(candidate, "_id").equals(userId)) {
                user = candidate;
            }
        }
        if (user == null) {
            return error(404, "No such user: " + userId);
        }
        if (!signedIn.equals(text(user, "UserName"))) {
            return error(403, "You can only change your own photo");
        }
        if (upload && (file == null || file.length == 0)) {
            return error(400, "No image in the \"file\" part");
        }
        images.remove(text(user, "ImageUrl"));
        String imageUrl = "";
        if (upload) {
            imageUrl = "images/" + userId + "-" + newId() + ".jpg";
            images.put(imageUrl, file);
        }
        user.addProperty("ImageUrl", imageUrl);
        user.addProperty("__v", user.get("__v").getAsInt() + 1);
        return json(200, user);
    }

    private Reply wishlist(String signedIn, JsonObject body, boolean add) {
        String userName = text(body, "UserName");
        String movieId = text(body, "MovieId");
        if (signedIn == null) {
            return error(401, "Please sign in again");
        }
        if (!signedIn.equals(userName)) {
            return error(403, "You can only change your own wishlist");
        }
        if (find("movies", "_id", movieId) == null) {
            return error(404, "No such movie: " + movieId);
        }
        JsonArray wishlist = users.get(userName).getAsJsonArray("Wishlist");
        JsonPrimitive movie = new JsonPrimitive(movieId);
        if (add == wishlist.contains(movie)) {
            return error(add ? 409 : 404, add ? "The movie is already in your wishlist" : "The movie is not in your wishlist");
        }
        if (add) {
            wishlist.add(movie);
        } else {
            wishlist.remove(movie);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Message", add ? "Added to wishlist" : "Removed from wishlist");
        reply.add("Wishlist", wishlist.deepCopy());
        return json(200, reply);
    }

    // endregion

    /**
     * The booking page of one performance: CINEMA is the venue's SiteCode and PERF_CODE the
     * PerfCode of one of its show times.
     */
    private Reply booking(Map<String, String> query) {
        JsonObject venue = find("venues", "SiteCode", query.get("CINEMA"));
        for (JsonElement element : venue == null ? new JsonArray() : data.getAsJsonArray("shows")) {
            JsonObject show = element.getAsJsonObject();
            if (!text(show, "Venue").equals(text(venue, "PermaLink"))) {
                continue;
            }
            for (JsonElement day : showDates(show.getAsJsonArray("ShowDates"))) {
                for (JsonElement time : day.getAsJsonObject().getAsJsonArray("Times")) {
                    if (text(time.getAsJsonObject(), "PerfCode").equals(query.get("PERF_CODE"))) {
                        String html = "<html><body><h1>" + text(movie(text(show, "Movie")), "Title") + "</h1><p>"
                                + text(venue, "Name") + ", " + text(day.getAsJsonObject(), "$date") + " "
                                + text(time.getAsJsonObject(), "$Time") + "</p></body></html>";
                        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        }
        return error(404, "No performance " + query.get("PERF_CODE") + " at " + query.get("CINEMA"));
    }

    // region Ads

    /**
     * A linked image ad of the slot for the venue PermaLink "v": one of the slot's campaigns that
     * run at the venue for a film the venue shows, turned by the minute of "currentDate".
     */
    private Reply ad(String slot, Map<String, String> query) {
        JsonObject venue = find("venues", "PermaLink", query.get("v"));
        if (venue == null) {
            return error(404, "Unknown venue: " + query.get("v"));
        }
        List<JsonObject> campaigns = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("ads")) {
            JsonObject campaign = element.getAsJsonObject();
            if (text(campaign, "Slot").equals(slot)
                    && campaign.getAsJsonArray("Venues").contains(venue.get("_id"))
                    && shows(text(venue, "PermaLink"), text(campaign, "Movie"))) {
                campaigns.add(campaign);
            }
        }
        if (campaigns.isEmpty()) {
            return networkAd(slot, venue);
        }
        long minute = query.containsKey("currentDate") ? Long.parseLong(query.get("currentDate")) / 60000 : 0;
        JsonObject campaign = campaigns.get((int) (minute % campaigns.size()));
        String id = text(campaign, "Campaign");
        String size = slot.equals("MLB") ? "width=\"320\" height=\"50\"" : "width=\"300\" height=\"250\"";
        String html = "<a href=\"" + baseUrl() + "films/" + text(venue, "PermaLink") + "/" + text(campaign, "Movie") + "\""
                + " ng-click=\"adClick($event, '" + id + "', '" + text(venue, "Brand") + "', '" + text(venue, "_id") + "', '" + slot + "')\""
                + " target=\"_blank\"><img src=\"" + baseUrl() + "images/ads/" + id + ".png\" " + size + "></a>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * With no campaign for the venue, the slot falls back to the ad network unit named under
     * "adUnits": a sized box and the network's tag, whose closing comment names the unit. The
     * network's MLB unit is a large banner (320x100), its MPU2 unit a medium rectangle.
     */
    private Reply networkAd(String slot, JsonObject venue) {
        JsonObject units = data.getAsJsonObject("adUnits");
        if (units == null || !units.has(slot)) {
            return error(404, "No " + slot + " ad for " + text(venue, "Name"));
        }
        String size = slot.equals("MLB") ? "width:320px;height:100px" : "width:300px;height:250px";
        String html = "<div style=\"" + size + "\"></div>\n<ins class=\"adnetwork\" data-slot=\"" + slot + "\"></ins>\n"
                + "<script>adnetwork.push({slot: '" + slot + "', venue: '" + text(venue, "PermaLink") + "'});</script>\n"
                + "<!-- adnetwork::" + slot + "::" + text(units, slot) + " -->";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private boolean shows(String venuePermaLink, String movieId) {
        for (JsonElement element : data.getAsJsonArray("shows")) {
            JsonObject show = element.getAsJsonObject();
            if (text(show, "Venue").equals(venuePermaLink) && text(show, "Movie").equals(movieId)) {
                return true;
            }
        }
        return false;
    }

    private Reply adClick(JsonObject body) {
        String campaign = text(body, "Campaign");
        if (find("ads", "Campaign", campaign) == null) {
            return error(404, "Unknown campaign: " + campaign);
        }
        JsonObject click = new JsonObject();
        click.addProperty("Campaign", campaign);
        click.addProperty("Brand", text(body, "Brand"));
        click.addProperty("Venue", text(body, "Venue"));
        adClicks.add(click);
        int count = 0;
        for (JsonObject each : adClicks) {
            count += text(each, "Campaign").equals(campaign) ? 1 : 0;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Message", "Click recorded");
        reply.addProperty("Clicks", count);
        return json(200, reply);
    }

    /** An uploaded photo, or a plain PNG for the images the pages and ads name. */
    private Reply image(String path) throws IOException {
        if (images.containsKey(path)) {
            return new Reply(200, "image/jpeg", images.get(path));
        }
        if (!path.startsWith("images/ads/") && !path.startsWith("images/events/")) {
            return error(404, "No such image: " + path);
        }
        BufferedImage picture = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(new Color(path.hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, 320, 180);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    // endregion

    // region Helpers

    private String signedIn(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ") ? tokens.get(authorization.substring(7)) : null;
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(HttpExchange exchange, byte[] body) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0 && part.substring(0, split).contains("name=\"file\"")) {
                String content = part.substring(split + 4);
                content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().has(key) && element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject object(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static boolean blank(JsonObject object, String key) {
        return text(object, key).trim().isEmpty();
    }

    private static String dateTime(int days, String time) {
        return LocalDate.now().plusDays(days).atTime(LocalTime.parse(time)).format(DATE_TIME);
    }

    private String newId() {
        return String.format("%024x", nextId++);
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** ErrorResponse's shape: AuthPresenter shows "Error", the others "Message". */
    private static Reply error(int status, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("Error", text);
        body.addProperty("Message", text);
        return json(status, body);
    }

    // endregion
}

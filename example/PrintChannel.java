import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.zalnonor.ir.model.services.websocket.types.WebSocketChannel;

import java.io.File;

/**
 * Reads the channel in the JSON file named on the command line, prints it and writes it back as
 * JSON.
 */
public class PrintChannel {
    public static void main(String[] args) throws Exception {
        // Jdk8Module lets the mapper read and write the Optional docs fields, with a JSON null
        // read as empty.
        ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module());
        // args[0] must name a readable file holding one channel.
        WebSocketChannel channel = mapper.readValue(new File(args[0]), WebSocketChannel.class);
        System.out.println(channel);
        System.out.println(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(channel));
    }
}

/*
 * Reads and writes ServerInfo values as a structure of three nullable string elements, https_port,
 * port and server_protocol, through one shared instance. The static descriptor sets their indices
 * 0 to 2, and childSerializers, deserialize and serialize all follow that order. Decoding reads
 * either sequentially or by index, records which elements arrived in a bit mask, and passes the
 * mask and values to the ServerInfo constructor. Encoding skips null values unless output.m(desc)
 * returns true.
 */
package xtream;

import androidx.recyclerview.widget.d0_2;
import t4.ChannelMapperKt;
import tf.KSerializer;
import vf.SerialDescriptor;
import wf.CompositeDecoder;
import wf.CompositeEncoder;
import wf.Decoder;
import wf.Encoder;
import xf.GeneratedSerializer;
import xf.PluginGeneratedSerialDescriptor;
import xf.PluginHelperInterfacesKt;
import xf.StringSerializer;

public final class ServerInfoSerializer implements GeneratedSerializer {
	public static final ServerInfoSerializer INSTANCE;
	private static final SerialDescriptor descriptor;

	static {
		ServerInfoSerializer serverInfoSerializer = new ServerInfoSerializer();
		INSTANCE = serverInfoSerializer;
		// The addElement order gives https_port index 0, port 1 and server_protocol 2; the true
		// flag marks each one optional.
		PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamInfo.ServerInfo", serverInfoSerializer, 3);
		generatedDescriptor.addElement("https_port", true);
		generatedDescriptor.addElement("port", true);
		generatedDescriptor.addElement("server_protocol", true);
		descriptor = generatedDescriptor;
	}

	@Override
	public final KSerializer[] childSerializers() {
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		return new KSerializer[]{
		ChannelMapperKt.nullable(stringSerializer),
		ChannelMapperKt.nullable(stringSerializer),
		ChannelMapperKt.nullable(stringSerializer)
		};
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		int mask;
		String port;
		String serverProtocol;
		SerialDescriptor desc = descriptor;
		CompositeDecoder input = decoder.beginStructure(desc);
		String httpsPort = null;
		String decodedHttpsPort = null;
		// Sequential mode reads all three elements in order and sets mask 7, which is bits 0 to 2.
		if (input.decodeSequentially()) {
			StringSerializer stringSerializer = StringSerializer.INSTANCE;
			httpsPort = (String) input.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
			port = (String) input.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
			serverProtocol = (String) input.decodeNullableSerializableElement(desc, 2, stringSerializer, null);
			mask = 7;
		} else {
			// Indexed mode collects values into locals that start null and copies them out after
			// the loop. For example, input with only port yields mask 2 and two nulls.
			mask = 0;
			String decodedPort = null;
			String decodedServerProtocol = null;
			boolean reading = true;
			while (reading) {
				int index = input.decodeElementIndex(desc);
				if (index == -1) {
					reading = false;
				} else if (index == 0) {
					decodedHttpsPort = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, decodedHttpsPort);
					mask |= 1;
				} else if (index == 1) {
					decodedPort = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, decodedPort);
					mask |= 2;
				} else if (index != 2) {
					d0_2.c(index);
					return null;
				} else {
					decodedServerProtocol = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, decodedServerProtocol);
					mask |= 4;
				}
			}
			serverProtocol = decodedServerProtocol;
			port = decodedPort;
			httpsPort = decodedHttpsPort;
		}
		input.endStructure(desc);
		// Arguments are the mask, then the values in index order 0 to 2.
		return new ServerInfo(mask, httpsPort, port, serverProtocol);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public final void serialize(Encoder encoder, Object obj) {
		ServerInfo value = (ServerInfo) obj;
		String serverProtocol = value.serverProtocol;
		String port = value.port;
		String httpsPort = value.httpsPort;
		SerialDescriptor desc = descriptor;
		CompositeEncoder output = encoder.beginStructure(desc);
		// Each element is written when it is non-null or when output.m(desc) returns true.
		if (output.m(desc) || httpsPort != null) {
			output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, httpsPort);
		}
		if (output.m(desc) || port != null) {
			output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, port);
		}
		if (output.m(desc) || serverProtocol != null) {
			output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, serverProtocol);
		}
		output.endStructure(desc);
	}

	@Override
	public final KSerializer[] typeParametersSerializers() {
		return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
	}
}

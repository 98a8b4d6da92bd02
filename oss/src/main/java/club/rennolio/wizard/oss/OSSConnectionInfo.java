/*
 * Mutable value holding an endpoint and two keys; Lombok generates accessors, equality, toString
 * and builder.
 */
package club.rennolio.wizard.oss;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@Builder(toBuilder = true)
public class OSSConnectionInfo {
    private String endpoint;
    private String accessKey;
    private String secureKey;
}

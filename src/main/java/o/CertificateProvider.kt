package o

object CertificateProvider : () -> Certificate {
   override operator fun invoke(): Certificate = certificate()

   /**
    * Builds a new Certificate over ServiceLocator.prireRoDb on every call.
    */
   fun certificate(): Certificate = Certificate(ServiceLocator.prireRoDb)
}

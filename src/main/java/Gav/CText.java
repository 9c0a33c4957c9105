/*
 * Holds the interface strings in two arrays whose entries correspond by position, so entry 2 is
 * "Lancer" in one and "Go" in the other. The constructor picks English for lang 1 and French for
 * any other value.
 */
package Gav;

/**
 * Textes de l'interface : 0 français, 1 anglais
 */
class CText
{
/**
 * Both arrays must keep the same length and order so that an index means the same text in either
 * language.
 */
static final String TxtFr[]={"Aléatoire","Nouvelle pop.","Lancer","A propos","Population","Taux de mutation",
	"Linéaire","Fenêtrage","Exponentielle","Aucune","Elitiste","Mutation gène","Pas à pas","Génération",
	"+","-","Défaut","Rang","Vitesse (ms)","Mutation bit","Fitness génotype","Fitness phénotype","Pause",
	"Cliquez le but, puis Lancer ou Pas à pas","En pause","Recherche en cours...","But trouvé !",
	"Meilleur : ","Moyenne : "};
static final String TxtEn[]={"Random","New pop.","Go","About","Population","Mutation rate",
	"Linear scaling","Windowing","Exponential","No scaling","Elitist","Mutate gene","Step","Generation",
	"+","-","Default","Rank scaling","Speed (ms)","Mutate bit","Genotype fitness","Phenotype fitness","Pause",
	"Click the goal, then Go or Step","Paused","Searching...","Goal found!",
	"Best: ","Average: "};
String Txt[];

public CText(int lang) {Txt=(lang==1)?TxtEn:TxtFr;}
}
